// Stand-in for the database plug-in's identifier case rule: names made upper or lower case, or kept.
package com.intellij.database.util;

import java.util.Locale;

public enum Case {
  UPPER, LOWER, EXACT;

  /** The case the text's letters are all in; null when they are mixed or there are none. */
  public static Case forString(String text) {
    boolean upper = false, lower = false;
    for (int i = 0; i < text.length(); i++) {
      upper |= Character.isUpperCase(text.charAt(i));
      lower |= Character.isLowerCase(text.charAt(i));
    }
    return upper == lower ? null : upper ? UPPER : LOWER;
  }

  public String apply(String name) {
    if (name == null) return null;
    return this == UPPER ? name.toUpperCase(Locale.ROOT) : this == LOWER ? name.toLowerCase(Locale.ROOT) : name;
  }
}
