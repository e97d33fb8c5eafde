// Stand-in for the host's exception of a run the user cancelled.
package com.intellij.execution;

public class RunCanceledByUserException extends ExecutionException {
  public RunCanceledByUserException() {
    super("Run cancelled by the user");
  }
}
