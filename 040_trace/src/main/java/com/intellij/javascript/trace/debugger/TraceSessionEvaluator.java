package com.intellij.javascript.trace.debugger;

import com.intellij.javascript.trace.execution.common.ContextMetadata;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationRequest;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationResult;

import org.jetbrains.concurrency.Promise;

/**
 * Evaluates expressions of a traced file against the values its trace session recorded.
 */
public interface TraceSessionEvaluator {
  Promise<ExpressionEvaluationResult> evaluateExpression(ExpressionEvaluationRequest request);

  /** From now on every evaluation answers with this result. */
  void cache(ExpressionEvaluationResult result);

  ContextMetadata getContextMetadata(String context);

  boolean isReadyToEvaluate();
}
