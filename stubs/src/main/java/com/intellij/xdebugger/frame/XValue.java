// Stand-in for the host debugger's value node: plain.
package com.intellij.xdebugger.frame;

public abstract class XValue {
}
