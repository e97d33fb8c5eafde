// Stand-in for the host's merged-model helpers: the element itself when it is of the class.
package com.intellij.util.xml;

public class ModelMergerUtil {
  public static <T> T getImplementation(Object element, Class<T> clazz) {
    return clazz.isInstance(element) ? clazz.cast(element) : null;
  }

  /** The implementations a merged element stands for: the element itself. */
  public static <T> java.util.List<T> getFilteredImplementations(T element) {
    return java.util.Collections.singletonList(element);
  }
}
