// Stand-in for the host's set helpers: the elements both sets hold.
package com.intellij.codeInsight.dataflow;

import java.util.HashSet;
import java.util.Set;

public class SetUtil {
  public static <T> Set<T> intersect(Set<T> set1, Set<T> set2) {
    Set<T> result = new HashSet<>(set1);
    result.retainAll(set2);
    return result;
  }
}
