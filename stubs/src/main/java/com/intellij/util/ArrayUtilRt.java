// Stand-in for the host's array helpers: the called ones, working.
package com.intellij.util;

import java.util.Collection;

public class ArrayUtilRt {
  public static String[] toStringArray(Collection<String> collection) {
    return collection.toArray(new String[0]);
  }
}
