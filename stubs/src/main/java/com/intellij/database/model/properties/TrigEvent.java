// Stand-in for the database plug-in's trigger and rule events, each with its one-letter catalog code.
package com.intellij.database.model.properties;

public enum TrigEvent {
  INSERT, UPDATE, DELETE, TRUNCATE, SELECT;

  /** The event of the code (its first letter); null for another code. */
  public static TrigEvent of(char code) {
    for (TrigEvent event : values()) if (event.name().charAt(0) == code) return event;
    return null;
  }
}
