// Stand-in for the host's CodeStyleSettings: plain.
package com.intellij.psi.codeStyle;

public class CodeStyleSettings {
  public boolean KEEP_LINE_BREAKS = true;
  public int KEEP_BLANK_LINES_IN_CODE = 2;

  private final java.util.Map<Class<?>, CustomCodeStyleSettings> myCustomSettings = new java.util.concurrent.ConcurrentHashMap<>();

  private final java.util.Map<com.intellij.lang.Language, CommonCodeStyleSettings> myCommonSettings = new java.util.concurrent.ConcurrentHashMap<>();

  /** The language's common settings, made when first asked for: its code style provider's defaults, else plain ones with their own indent options. */
  public CommonCodeStyleSettings getCommonSettings(com.intellij.lang.Language language) {
    return myCommonSettings.computeIfAbsent(language, l -> {
      LanguageCodeStyleSettingsProvider provider = LanguageCodeStyleSettingsProvider.forLanguage(l);
      CommonCodeStyleSettings defaults = provider == null ? null : provider.getDefaultCommonSettings();
      if (defaults != null && defaults.getIndentOptions() != null) return defaults;
      CommonCodeStyleSettings settings = new CommonCodeStyleSettings(l);
      settings.initIndentOptions();
      return settings;
    });
  }

  /** The indent options of the language's common settings. */
  public CommonCodeStyleSettings.IndentOptions getLanguageIndentOptions(com.intellij.lang.Language language) {
    return getCommonSettings(language).getIndentOptions();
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
