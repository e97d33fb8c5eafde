// Stand-in for the host's Java language levels: "1.x" or "x" parsed to a level.
package com.intellij.pom.java;

public enum LanguageLevel {
  JDK_1_3, JDK_1_4, JDK_1_5, JDK_1_6, JDK_1_7, JDK_1_8;

  public static LanguageLevel parse(String value) {
    if (value == null) return null;
    String v = value.startsWith("1.") ? value.substring(2) : value;
    for (LanguageLevel level : values()) {
      if (level.name().equals("JDK_1_" + v)) return level;
    }
    return null;
  }
}
