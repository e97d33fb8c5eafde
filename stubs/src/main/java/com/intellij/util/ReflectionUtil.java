// Stand-in for the host's reflection helpers.
package com.intellij.util;

public class ReflectionUtil {
  private ReflectionUtil() {
  }

  public static boolean isAssignable(Class<?> ancestor, Class<?> descendant) {
    return ancestor == descendant || ancestor.isAssignableFrom(descendant);
  }
}
