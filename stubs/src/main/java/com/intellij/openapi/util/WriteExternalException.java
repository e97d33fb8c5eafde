// Stand-in for the host's settings write failure: a plain runtime exception.
package com.intellij.openapi.util;

public class WriteExternalException extends RuntimeException {
  public WriteExternalException() {
  }

  public WriteExternalException(String message) {
    super(message);
  }
}
