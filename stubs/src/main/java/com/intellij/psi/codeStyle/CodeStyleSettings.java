// Stand-in for the host's CodeStyleSettings: plain.
package com.intellij.psi.codeStyle;

public class CodeStyleSettings {
  private final java.util.Map<Class<?>, CustomCodeStyleSettings> myCustomSettings = new java.util.concurrent.ConcurrentHashMap<>();

  /** The settings of the class, made with their defaults when first asked for. */
  public <T extends CustomCodeStyleSettings> T getCustomSettings(Class<T> aClass) {
    return aClass.cast(myCustomSettings.computeIfAbsent(aClass, c -> {
      try {
        return (CustomCodeStyleSettings)c.getConstructor(CodeStyleSettings.class).newInstance(this);
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }));
  }
}
