// Stand-in for the database plug-in's unit of a data type's length: read by its name.
package com.intellij.database.model;

import java.util.Locale;

public enum LengthUnit {
  NONE, BYTE, CHAR, DIGIT;

  public static LengthUnit of(String name) {
    return valueOf(name.trim().toUpperCase(Locale.ROOT));
  }
}
