// Stand-in for the host's array helpers.
package com.intellij.util;

import java.util.Objects;

public class ArrayUtil {
  public static Object[] toObjectArray(java.util.Collection<?> collection) {
    return collection.toArray();
  }

  public static <T> boolean contains(T element, T[] array) {
    for (T t : array) {
      if (Objects.equals(t, element)) return true;
    }
    return false;
  }
}
