// Stand-in for the host's IncorrectOperationException: plain.
package com.intellij.util;

public class IncorrectOperationException extends RuntimeException {
  public IncorrectOperationException() {
  }

  public IncorrectOperationException(String message) {
    super(message);
  }
}
