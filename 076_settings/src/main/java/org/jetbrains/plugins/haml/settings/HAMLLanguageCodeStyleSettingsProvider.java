/*
 * Supplies HAML code-style settings to the IDE: the target language, a preview snippet, defaults
 * with two-space indentation, a smart indent options editor, and a flag marking indentation as
 * meaningful.
 */
package org.jetbrains.plugins.haml.settings;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.application.options.SmartIndentOptionsEditor;
import com.intellij.lang.Language;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.haml.HAMLLanguage;

public class HAMLLanguageCodeStyleSettingsProvider extends LanguageCodeStyleSettingsProvider {
  @NotNull
  public Language getLanguage() {
    return HAMLLanguage.INSTANCE;
  }

  /**
   * Ignores settingsType, so every settings page previews the same snippet; its four nesting
   * levels make indent-size changes visible.
   */
  public String getCodeSample(@NotNull SettingsType settingsType) {
    return  "#content\n" +
        "  %h1\n" +
        "    %h2\n" +
        "      text text text\n" +
        "      text text text\n" +
        "    #my\n" +
        "      .middle.center\n" +
        "        text text text";
  }

  public CommonCodeStyleSettings getDefaultCommonSettings() {
    CommonCodeStyleSettings defaultSettings = new CommonCodeStyleSettings(HAMLLanguage.INSTANCE);
    // Only INDENT_SIZE is overridden below; other indent fields keep whatever initIndentOptions
    // sets.
    CommonCodeStyleSettings.IndentOptions indentOptions = defaultSettings.initIndentOptions();
    indentOptions.INDENT_SIZE = 2;
    return defaultSettings;
  }

  @Override
  public IndentOptionsEditor getIndentOptionsEditor() {
    return new SmartIndentOptionsEditor();
  }

  @Override
  public boolean isIndentBasedLanguageSemantics() {
    // True because HAML nesting, as in the sample, is expressed purely by indentation.
    return true;
  }
}
