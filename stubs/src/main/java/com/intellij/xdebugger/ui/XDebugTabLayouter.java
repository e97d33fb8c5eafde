// Stand-in for the host debugger's tab layouter: plain.
package com.intellij.xdebugger.ui;

public class XDebugTabLayouter {
}
