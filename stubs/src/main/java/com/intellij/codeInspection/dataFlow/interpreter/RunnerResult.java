// Stand-in for the host data-flow engine's outcome of a run.
package com.intellij.codeInspection.dataFlow.interpreter;

public enum RunnerResult {
  OK, TOO_COMPLEX, ABORTED, CANCELLED
}
