// Stand-in for the host's project-template parameter field: an id and a default value.
package com.intellij.ide.util.projectWizard;

import javax.swing.JComponent;

public abstract class WizardInputField<T extends JComponent> {
  private final String myId;
  private final String myDefaultValue;

  protected WizardInputField(String id, String defaultValue) {
    myId = id;
    myDefaultValue = defaultValue;
  }

  public String getId() {
    return myId;
  }

  public String getDefaultValue() {
    return myDefaultValue;
  }

  public abstract String getLabel();

  public abstract T getComponent();

  public abstract String getValue();
}
