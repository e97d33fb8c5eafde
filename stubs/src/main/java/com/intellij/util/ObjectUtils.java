// Stand-in for the host's ObjectUtils: null-safe helpers.
package com.intellij.util;

public class ObjectUtils {
  public static <T> T notNull(T value, T defaultValue) {
    return value == null ? defaultValue : value;
  }
  /** The first of the values that is not null, or null. */
  @SafeVarargs
  public static <T> T coalesce(T... values) {
    for (T value : values) if (value != null) return value;
    return null;
  }

  /** The value, which must not be null. */
  public static <T> T assertNotNull(T value) {
    if (value == null) throw new AssertionError("null");
    return value;
  }

  public static <T> T tryCast(Object o, Class<T> aClass) {
    return aClass.isInstance(o) ? aClass.cast(o) : null;
  }


  public static <T> T chooseNotNull(T first, T second) {
    return first != null ? first : second;
  }
}
