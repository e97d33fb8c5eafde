/*
 * Registers SQL with the code-style settings framework. It creates an SqlCodeStyleSettings object
 * for each CodeStyleSettings, and it builds a settings page whose panel is SqlCodeStyleMainPanel,
 * titled with the SQL language display name.
 */
package com.intellij.sql.formatter.settings;

import com.intellij.application.options.CodeStyleAbstractConfigurable;
import com.intellij.application.options.CodeStyleAbstractPanel;
import com.intellij.openapi.options.Configurable;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CodeStyleSettingsProvider;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;
import com.intellij.sql.psi.SqlLanguage;

import org.jetbrains.annotations.NotNull;

public class SqlCodeStyleSettingsProvider extends CodeStyleSettingsProvider {
  @Override
  public CustomCodeStyleSettings createCustomSettings(CodeStyleSettings settings) {
    return new SqlCodeStyleSettings(settings);
  }

  @NotNull
  @Override
  public Configurable createSettingsPage(CodeStyleSettings settings, CodeStyleSettings originalSettings) {
    // The anonymous configurable defers panel creation to createPanel, which passes
    // getCurrentSettings() as the panel's first argument and the settings being edited as its
    // second.
    CodeStyleAbstractConfigurable configurable = new CodeStyleAbstractConfigurable(settings, originalSettings, getConfigurableDisplayName()) {
      @Override
      protected CodeStyleAbstractPanel createPanel(CodeStyleSettings settings) {
        return new SqlCodeStyleMainPanel(getCurrentSettings(), settings);
      }

      @Override
      public String getHelpTopic() {
        return "reference.settingsdialog.codestyle.sql";
      }
    };
    return configurable;
  }

  @Override
  public String getConfigurableDisplayName() {
    return SqlLanguage.getInstance().getDisplayName();
  }
}
