package com.intellij.jsf.facet;

import com.intellij.facet.ui.DefaultFacetSettingsEditor;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The editor of the default JSF facet settings: there are none, so it shows an empty panel.
 */
public class DefaultFacesConfigurationEditor extends DefaultFacetSettingsEditor {
  public DefaultFacesConfigurationEditor(Project project) {
  }

  @Override
  public JComponent createComponent() {
    return new JPanel();
  }
}
