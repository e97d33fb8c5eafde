// Stand-in for the host's registry of advanced settings: every key has its default.
package com.intellij.openapi.util.registry;

public final class Registry {
  public static boolean is(String key) {
    return false;
  }

  public static boolean is(String key, boolean defaultValue) {
    return defaultValue;
  }
}
