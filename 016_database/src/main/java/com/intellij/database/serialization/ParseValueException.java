package com.intellij.database.serialization;

/**
 * The text of a property could not be read as a value of its type.
 */
public class ParseValueException extends Exception {
  public ParseValueException(String message) {
    super(message);
  }

  public ParseValueException(String message, Throwable cause) {
    super(message, cause);
  }

  public ParseValueException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
