// Stand-in for the host's per-language code style page provider (extension langCodeStyleSettingsProvider): plain defaults.
package com.intellij.psi.codeStyle;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.lang.Language;

public abstract class LanguageCodeStyleSettingsProvider {
  public enum SettingsType {
    BLANK_LINES_SETTINGS, SPACING_SETTINGS, INDENT_SETTINGS, LANGUAGE_SPECIFIC
  }

  public abstract Language getLanguage();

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
