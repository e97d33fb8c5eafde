// Stand-in for the host's per-language code style page provider (extension langCodeStyleSettingsProvider): plain defaults; the one registered for a language is found by its language.
package com.intellij.psi.codeStyle;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.lang.Language;

public abstract class LanguageCodeStyleSettingsProvider {
  public enum SettingsType {
    BLANK_LINES_SETTINGS, SPACING_SETTINGS, WRAPPING_AND_BRACES_SETTINGS, INDENT_SETTINGS, LANGUAGE_SPECIFIC
  }

  public abstract Language getLanguage();

  /** The registered provider of the language; null when none is. */
  public static LanguageCodeStyleSettingsProvider forLanguage(Language language) {
    for (com.intellij.idea.Registration r : com.intellij.idea.PluginDescriptors.of("com.intellij.langCodeStyleSettingsProvider")) {
      Object instance = r.instance();
      if (instance instanceof LanguageCodeStyleSettingsProvider && ((LanguageCodeStyleSettingsProvider)instance).getLanguage() == language) {
        return (LanguageCodeStyleSettingsProvider)instance;
      }
    }
    return null;
  }

  /** Shows the page's options of the kind. */
  public void customizeSettings(CodeStyleSettingsCustomizable consumer, SettingsType settingsType) {
  }

  public abstract String getCodeSample(SettingsType settingsType);

  public CommonCodeStyleSettings getDefaultCommonSettings() {
    return null;
  }

  public IndentOptionsEditor getIndentOptionsEditor() {
    return null;
  }

  public boolean isIndentBasedLanguageSemantics() {
    return false;
  }
}
