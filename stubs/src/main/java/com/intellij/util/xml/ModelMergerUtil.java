// Stand-in for the host's merged-model helpers: the element itself when it is of the class.
package com.intellij.util.xml;

public class ModelMergerUtil {
  public static <T> T getImplementation(Object element, Class<T> clazz) {
    return clazz.isInstance(element) ? clazz.cast(element) : null;
  }
}
