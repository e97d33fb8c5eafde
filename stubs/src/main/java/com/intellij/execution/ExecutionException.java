// Stand-in for the host's failure to start a process.
package com.intellij.execution;

public class ExecutionException extends Exception {
  public ExecutionException(String message) {
    super(message);
  }

  public ExecutionException(String message, Throwable cause) {
    super(message, cause);
  }

  public ExecutionException(Throwable cause) {
    super(cause == null ? null : cause.getMessage(), cause);
  }

  public java.io.IOException toIOException() {
    return getCause() instanceof java.io.IOException ? (java.io.IOException)getCause() : new java.io.IOException(getMessage(), this);
  }
}
