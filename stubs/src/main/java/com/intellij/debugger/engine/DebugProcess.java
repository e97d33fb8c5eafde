// Stand-in for the host's DebugProcess: plain.
package com.intellij.debugger.engine;

public interface DebugProcess {
}
