// Stand-in for the host's code style settings page: its name, the current and the edited settings, and its panel made on demand.
package com.intellij.application.options;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.psi.codeStyle.CodeStyleSettings;

public abstract class CodeStyleAbstractConfigurable implements Configurable {
  private final CodeStyleSettings mySettings;
  private final CodeStyleSettings myCurrentSettings;
  private final String myDisplayName;
  private CodeStyleAbstractPanel myPanel;

  public CodeStyleAbstractConfigurable(CodeStyleSettings settings, CodeStyleSettings cloneSettings, String displayName) {
    mySettings = settings;
    myCurrentSettings = cloneSettings;
    myDisplayName = displayName;
  }

  protected abstract CodeStyleAbstractPanel createPanel(CodeStyleSettings settings);

  @Override
  public String getDisplayName() {
    return myDisplayName;
  }

  public CodeStyleSettings getCurrentSettings() {
    return myCurrentSettings;
  }

  /** The page's panel, made over the edited settings the first time. */
  public CodeStyleAbstractPanel getPanel() {
    if (myPanel == null) myPanel = createPanel(mySettings);
    return myPanel;
  }

  @Override
  public void apply() throws ConfigurationException {
    getPanel().apply(mySettings);
  }
}
