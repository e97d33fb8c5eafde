package com.intellij.javascript.debugger.impl;

import com.intellij.xdebugger.ui.XDebugTabLayouter;

/**
 * The debugger tab's layout of a JavaScript debug process.
 */
public class JSDebugTabLayouter extends XDebugTabLayouter {
  private final JSDebugProcess<?> debugProcess;

  public JSDebugTabLayouter(JSDebugProcess<?> debugProcess) {
    this.debugProcess = debugProcess;
  }
}
