// Stand-in for the host's null-safe comparisons.
package com.intellij.openapi.util;

import java.util.Objects;

public class Comparing {
  public static boolean equal(Object a, Object b) {
    return Objects.equals(a, b);
  }

  public static boolean strEqual(String a, String b) {
    return Objects.equals(a == null ? "" : a, b == null ? "" : b);
  }
}
