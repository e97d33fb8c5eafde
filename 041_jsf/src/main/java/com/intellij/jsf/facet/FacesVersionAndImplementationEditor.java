package com.intellij.jsf.facet;

import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.facet.ui.FacetValidatorsManager;
import com.intellij.jsf.resources.FacesBundle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The JSF facet's editor tab: the JSF implementations to choose from. The facet's configuration keeps no setting, so
 * the tab changes nothing.
 */
public class FacesVersionAndImplementationEditor extends FacetEditorTab {
  public FacesVersionAndImplementationEditor(FacetEditorContext context, FacetValidatorsManager validatorsManager) {
  }

  @Override
  public String getDisplayName() {
    return FacesBundle.message("jsf.facet.type.name");
  }

  @Override
  public JComponent createComponent() {
    JPanel panel = new JPanel();
    panel.add(new JComboBox<>(JSF_RI.values()));
    return panel;
  }
}
