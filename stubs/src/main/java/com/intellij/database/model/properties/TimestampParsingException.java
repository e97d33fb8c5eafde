// Stand-in for the database plug-in's failure to read a timestamp of a model file: its text and cause.
package com.intellij.database.model.properties;

public class TimestampParsingException extends Exception {
  public TimestampParsingException(String text, Throwable cause) {
    super("Not a timestamp: " + text, cause);
  }
}
