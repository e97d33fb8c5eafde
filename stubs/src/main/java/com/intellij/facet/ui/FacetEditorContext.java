// Stand-in for the host's facet editor context: the module whose facet is edited.
package com.intellij.facet.ui;

import com.intellij.openapi.module.Module;

public interface FacetEditorContext {
  Module getModule();
}
