// Stand-in for the host's ReflectionCache: asks the class itself.
package com.intellij.util;

public class ReflectionCache {
  public static boolean isInstance(Object instance, Class<?> aClass) {
    return aClass.isInstance(instance);
  }
}
