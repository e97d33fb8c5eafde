// Stand-in for the host's array helpers: the called ones, working.
package com.intellij.util;

import java.util.Collection;

public class ArrayUtilRt {
  public static String[] toStringArray(Collection<String> collection) {
    return collection.toArray(new String[0]);
  }

  /** The index of the element in the array (by equals), -1 when absent. */
  public static <T> int find(T[] array, T element) {
    for (int i = 0; i < array.length; i++) {
      if (java.util.Objects.equals(array[i], element)) return i;
    }
    return -1;
  }
}
