// Stand-in for the host's null-safe comparisons.
package com.intellij.openapi.util;

import java.util.Objects;

public class Comparing {
  public static boolean equal(Object a, Object b) {
    // Arrays compare by identity here, unlike the host's Comparing, which compares object arrays
    // element by element.
    return Objects.equals(a, b);
  }

  public static int hashcode(Object o) {
    return o == null ? 0 : o.hashCode();
  }

  /** Nulls first. */
  public static <T extends Comparable<? super T>> int compare(T a, T b) {
    return a == b ? 0 : a == null ? -1 : b == null ? 1 : a.compareTo(b);
  }

  public static int compare(int a, int b) {
    return Integer.compare(a, b);
  }

  public static boolean strEqual(String a, String b) {
    return Objects.equals(a == null ? "" : a, b == null ? "" : b);
  }

  /** Null-safe, with or without case. */
  public static boolean equal(String a, String b, boolean caseSensitive) {
    if (a == null || b == null) return a == b;
    return caseSensitive ? a.equals(b) : a.equalsIgnoreCase(b);
  }

  public static boolean strEqual(String a, String b, boolean caseSensitive) {
    return equal(a == null ? "" : a, b == null ? "" : b, caseSensitive);
  }
}
