/*
 * Adapts an EvaluateContext to the platform's evaluator: each expression is evaluated by the
 * context supplied at construction, and the result arrives later as a promise.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.concurrency.Promise;
import org.jetbrains.debugger.EvaluateContext;
import org.jetbrains.debugger.EvaluateResult;

/**
 * Evaluates JavaScript expressions in an evaluation context.
 */
public class JavaScriptDebuggerEvaluator extends XDebuggerEvaluator {
  private final EvaluateContext myContext;

  public JavaScriptDebuggerEvaluator(@NotNull EvaluateContext context) {
    myContext = context;
  }

  @NotNull
  protected Promise<EvaluateResult> evaluate(@NotNull String expression, @Nullable XSourcePosition expressionPosition) {
    // Only the expression text reaches the context; the source position is not passed on.
    return myContext.evaluate(expression, null, false);
  }
}
