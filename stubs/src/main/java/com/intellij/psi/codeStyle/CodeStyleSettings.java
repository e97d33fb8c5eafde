// Stand-in for the host's CodeStyleSettings: plain.
package com.intellij.psi.codeStyle;

public class CodeStyleSettings {
  private final java.util.Map<Class<?>, CustomCodeStyleSettings> myCustomSettings = new java.util.concurrent.ConcurrentHashMap<>();

  private final java.util.Map<com.intellij.lang.Language, CommonCodeStyleSettings> myCommonSettings = new java.util.concurrent.ConcurrentHashMap<>();

  /** The language's common settings, made with their own indent options when first asked for. */
  public CommonCodeStyleSettings getCommonSettings(com.intellij.lang.Language language) {
    return myCommonSettings.computeIfAbsent(language, l -> {
      CommonCodeStyleSettings settings = new CommonCodeStyleSettings(l);
      settings.initIndentOptions();
      return settings;
    });
  }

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
