// Stand-in for the host's registry of advanced settings: every key has its default.
package com.intellij.openapi.util.registry;

public final class Registry {
  private static final java.util.Map<String, Boolean> ourValues = new java.util.concurrent.ConcurrentHashMap<>();

  /** A key's value: the one set, else false. */
  public static boolean is(String key) {
    return ourValues.getOrDefault(key, false);
  }

  public static RegistryValue get(String key) {
    return new RegistryValue(key);
  }

  /** A key's value, to be set. */
  public static final class RegistryValue {
    private final String myKey;

    RegistryValue(String key) {
      myKey = key;
    }

    public void setValue(boolean value) {
      ourValues.put(myKey, value);
    }
  }

  public static int intValue(String key, int defaultValue) {
    return defaultValue;
  }

  public static boolean is(String key, boolean defaultValue) {
    return defaultValue;
  }
}
