/*
 * JSF facet configuration that holds no state. Its only work is building the settings tab: it
 * registers a library check for the JSF library type with the validator manager, then returns a
 * single version-and-implementation editor.
 */
package com.intellij.jsf.facet;

import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.impl.ui.FacetEditorsFactoryImpl;
import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.facet.ui.FacetValidatorsManager;
import com.intellij.facet.ui.libraries.FrameworkLibraryValidator;
import com.intellij.framework.library.DownloadableLibraryService;
import com.intellij.jsf.library.JsfLibraryType;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import javax.swing.JComponent;

import org.jdom.Element;

public class JsfFacetConfiguration implements FacetConfiguration {

  public FacetEditorTab[] createEditorTabs(FacetEditorContext editorContext, FacetValidatorsManager validatorsManager) {
    // The validator is built from the downloadable description of JsfLibraryType, with "jsf" as
    // its last argument. Registering it with an empty component array ties it to no particular UI
    // control.
    FrameworkLibraryValidator libraryValidator = FacetEditorsFactoryImpl.getInstanceImpl().createLibraryValidator(DownloadableLibraryService.getInstance().createDescriptionForType(JsfLibraryType.class), editorContext, validatorsManager, "jsf");
    validatorsManager.registerValidator(libraryValidator, new JComponent[0]);
    final FacesVersionAndImplementationEditor editor =
      new FacesVersionAndImplementationEditor(editorContext, validatorsManager);
    return new FacetEditorTab[]{editor};
  }

  /**
   * With no fields there is nothing to restore or save, so both persistence methods leave the
   * element untouched.
   */
  public void readExternal(Element element) throws InvalidDataException {
  }

  public void writeExternal(Element element) throws WriteExternalException {
  }
}
