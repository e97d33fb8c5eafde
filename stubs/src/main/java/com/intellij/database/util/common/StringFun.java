// Stand-in for the database plug-in's string helpers: the left part of a string.
package com.intellij.database.util.common;

public final class StringFun {
  private StringFun() {
  }

  /** The first count characters (the whole string when shorter). */
  public static String left(String string, int count) {
    return string.length() <= count ? string : string.substring(0, count);
  }
}
