package com.intellij.database.serialization;

/**
 * A model could not be exported.
 */
public class ExportException extends Exception {
  public ExportException(String message, Throwable cause) {
    super(message, cause);
  }
}
