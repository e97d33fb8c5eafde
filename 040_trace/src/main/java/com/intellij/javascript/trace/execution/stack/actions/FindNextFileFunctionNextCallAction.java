package com.intellij.javascript.trace.execution.stack.actions;

import com.intellij.javascript.trace.execution.common.TraceContext;

/**
 * The call made right after the selected one.
 */
public class FindNextFileFunctionNextCallAction extends FindCallAction {
  public FindNextFileFunctionNextCallAction(TraceContext traceContext) {
    super(traceContext, false, true);
  }
}
