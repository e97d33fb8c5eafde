// Stand-in for the host's comparison helpers: equality where either side may be null.
package com.intellij.util.containers;

import java.util.Objects;

public class ComparatorUtil {
  public static <T> boolean equalsNullable(T a, T b) {
    return Objects.equals(a, b);
  }
}
