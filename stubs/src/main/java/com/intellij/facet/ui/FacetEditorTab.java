// Stand-in for the host's facet editor tab: a settings page.
package com.intellij.facet.ui;

import com.intellij.openapi.options.UnnamedConfigurable;

public abstract class FacetEditorTab implements UnnamedConfigurable {
  public abstract String getDisplayName();

  public String getHelpTopic() {
    return null;
  }
}
