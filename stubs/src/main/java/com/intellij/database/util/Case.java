// Stand-in for the database plug-in's identifier case rule: names made upper or lower case, or kept.
package com.intellij.database.util;

import java.util.Locale;

public enum Case {
  UPPER, LOWER, EXACT;

  public String apply(String name) {
    if (name == null) return null;
    return this == UPPER ? name.toUpperCase(Locale.ROOT) : this == LOWER ? name.toLowerCase(Locale.ROOT) : name;
  }
}
