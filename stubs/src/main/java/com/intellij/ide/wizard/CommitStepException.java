// Stand-in for the host's wizard step commit failure.
package com.intellij.ide.wizard;

public class CommitStepException extends Exception {
  public CommitStepException(String message) {
    super(message);
  }
}
