package com.intellij.javascript.trace.execution.stack.actions;

import com.intellij.javascript.trace.execution.common.TraceContext;

/**
 * The previous traced call of the selected call's function.
 */
public class FindThisFunctionPrevCallAction extends FindCallAction {
  public FindThisFunctionPrevCallAction(TraceContext traceContext) {
    super(traceContext, true, false);
  }
}
