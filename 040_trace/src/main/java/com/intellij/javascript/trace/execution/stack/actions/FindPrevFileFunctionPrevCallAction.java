package com.intellij.javascript.trace.execution.stack.actions;

import com.intellij.javascript.trace.execution.common.TraceContext;

/**
 * The call made right before the selected one.
 */
public class FindPrevFileFunctionPrevCallAction extends FindCallAction {
  public FindPrevFileFunctionPrevCallAction(TraceContext traceContext) {
    super(traceContext, false, false);
  }
}
