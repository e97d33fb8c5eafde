// Stand-in for the database plug-in's firing modes of PostgreSQL rules and triggers, by their catalog codes.
package com.intellij.database.model.properties;

public enum PostgresFireMode {
  ORIGIN('O'), REPLICA('R'), ALWAYS('A'), DISABLED('D');

  private final char myCode;

  PostgresFireMode(char code) {
    myCode = code;
  }

  /** The mode of the code; null for another code. */
  public static PostgresFireMode of(char code) {
    for (PostgresFireMode mode : values()) if (mode.myCode == code) return mode;
    return null;
  }
}
