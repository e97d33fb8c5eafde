// Stand-in for the host debugger's breakpoint properties base: plain.
package com.intellij.xdebugger.breakpoints;

public abstract class XBreakpointProperties<T> {
}
