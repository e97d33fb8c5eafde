// Stand-in for the host's code style settings provider (extension codeStyleSettingsProvider): a language's own settings and page.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.options.Configurable;

public abstract class CodeStyleSettingsProvider {
  public CustomCodeStyleSettings createCustomSettings(CodeStyleSettings settings) {
    return null;
  }

  public abstract Configurable createSettingsPage(CodeStyleSettings settings, CodeStyleSettings originalSettings);

  public String getConfigurableDisplayName() {
    return null;
  }
}
