// Stand-in for the host's DebuggerSession: plain.
package com.intellij.debugger.impl;

public class DebuggerSession {
}
