package com.intellij.javascript.trace.execution.stack.actions;

import com.intellij.javascript.trace.execution.common.TraceContext;

/**
 * The next traced call of the selected call's function.
 */
public class FindThisFunctionNextCallAction extends FindCallAction {
  public FindThisFunctionNextCallAction(TraceContext traceContext) {
    super(traceContext, true, true);
  }
}
