// Stand-in for the host's dialog around one settings page: plain.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

/**
 * Never resets or applies the page, unlike the IDE's dialog.
 */
public class SingleConfigurableEditor extends DialogWrapper {
  private final Configurable myConfigurable;

  public SingleConfigurableEditor(Project project, Configurable configurable) {
    super(project);
    myConfigurable = configurable;
  }

  public Configurable getConfigurable() {
    return myConfigurable;
  }

  @Override
  protected javax.swing.JComponent createCenterPanel() {
    return myConfigurable.createComponent();
  }
}
