package com.intellij.database.serialization;

/**
 * A model file could not be read into a model. Unchecked, as it leaves the model's modification it is thrown in.
 */
public class ImportException extends RuntimeException {
  public ImportException(String message) {
    super(message);
  }

  public ImportException(String message, Throwable cause) {
    super(message, cause);
  }
}
