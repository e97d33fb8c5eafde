/*
 * Supplies file editors for the DOM root of a descriptor tied to one Java EE integration. The
 * title comes from the bundle, filled with the integration's name, and the icon is the
 * integration's big icon. The editor's panel is produced by the subclass through a factory. The
 * weight is fixed at construction and returned unchanged.
 */
package com.intellij.javaee.oss.editor;

import com.intellij.facet.FacetTypeId;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.model.xml.JavaeeDomModelElement;
import com.intellij.javaee.module.view.AbstractJavaeeFileEditorProvider;
import com.intellij.javaee.oss.JavaeeBundle;
import com.intellij.javaee.oss.server.JavaeeIntegration;
import com.intellij.openapi.util.Factory;
import com.intellij.util.xml.ui.CommittablePanel;
import com.intellij.util.xml.ui.DomFileEditor;
import com.intellij.util.xml.ui.PerspectiveFileEditor;

import org.jetbrains.annotations.NotNull;

public abstract class JavaeeRootProvider<T extends JavaeeDomModelElement,F extends JavaeeFacet> extends AbstractJavaeeFileEditorProvider<T,F> {
  private final JavaeeIntegration myIntegration;
  private final double myWeight;

  protected JavaeeRootProvider(Class<T> rootClass, FacetTypeId<F> facetTypeId, JavaeeIntegration integration, double weight) {
    super(rootClass, facetTypeId);
    myIntegration = integration;
    myWeight = weight;
  }

  private JavaeeIntegration getIntegration() {
    return myIntegration;
  }

  /**
   * The value is whatever the constructor received; nothing here adjusts it.
   */
  public double getWeight() {
    return myWeight;
  }

  protected String getTitle() {
    return JavaeeBundle.getText("Editor.title", getIntegration().getName());
  }

  @NotNull
  protected PerspectiveFileEditor createEditor(@NotNull final T root, @NotNull final F facet) {
    // The factory captures root and facet and calls createPanel only when the editor asks for its
    // panel, not when the editor is created.
    final DomFileEditor editor = DomFileEditor.createDomFileEditor(getTitle(), getIntegration().getBigIcon(), root, new Factory<CommittablePanel>() {
      public CommittablePanel create() {
        return createPanel(root, facet);
      }
    });
    return editor;
  }

  protected abstract CommittablePanel createPanel(@NotNull T root, @NotNull F facet);
}
