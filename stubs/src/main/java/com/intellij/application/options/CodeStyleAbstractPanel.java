// Stand-in for the host's code style page panel: the settings it edits; applying writes nothing of its own.
package com.intellij.application.options;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public abstract class CodeStyleAbstractPanel {
  private final CodeStyleSettings mySettings;

  protected CodeStyleAbstractPanel(CodeStyleSettings settings) {
    mySettings = settings;
  }

  protected CodeStyleSettings getSettings() {
    return mySettings;
  }

  public void apply(CodeStyleSettings settings) throws ConfigurationException {
  }
}
