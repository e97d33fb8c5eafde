/*
 * Gives the debugger's expression editors the JavaScript file type, so typed expressions are
 * treated as JavaScript.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;

/**
 * Expressions to evaluate are JavaScript.
 */
public class JSDebuggerEditorsProvider extends XDebuggerEditorsProvider {
  @Override
  public FileType getFileType() {
    return JavaScriptFileType.INSTANCE;
  }
}
