package com.intellij.database.script;

/**
 * A statement of a script is longer than the text read at once.
 */
public class TooLongStatementException extends RuntimeException {
  public TooLongStatementException(String message) {
    super(message);
  }
}
