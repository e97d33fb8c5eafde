// Stand-in for the host's Conditions: the constant conditions.
package com.intellij.openapi.util;

public class Conditions {
  public static <T> Condition<T> alwaysTrue() {
    return t -> true;
  }

  public static <T> Condition<T> notNull() {
    return t -> t != null;
  }

  public static <T> Condition<T> alwaysFalse() {
    return t -> false;
  }
}
