// Stand-in for the vendor debugger library's context of shown variables.
package org.jetbrains.debugger;

import org.jetbrains.concurrency.Promise;

public interface VariableContext {
  EvaluateContext getEvaluateContext();

  String getVariableName();

  VariableContext getParent();

  boolean watchableAsEvaluationExpression();

  DebuggerViewSupport getViewSupport();

  Promise<MemberFilter> getMemberFilter();

  Scope getScope();

  Vm getVm();
}
