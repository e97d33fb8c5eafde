// Stand-in for the host's cancellation signal.
package com.intellij.openapi.progress;

public class ProcessCanceledException extends RuntimeException {
  public ProcessCanceledException() {
  }

  public ProcessCanceledException(Throwable cause) {
    super(cause);
  }
}
