package com.intellij.jsf.ui.actions;

import com.intellij.jsf.model.xml.FacesConfig;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.reflect.DomCollectionChildDescription;
import com.intellij.util.xml.ui.actions.generate.GenerateDomElementProvider;

import org.jetbrains.annotations.Nullable;

/**
 * Adds an element of the class to a faces-config file: a new tag of the root's collection of that class (or of a
 * supertype of it, as managed beans are). The mapping id names the live template that would fill the new element in;
 * the host runs none here.
 */
public class JsfGenerateElementProvider extends GenerateDomElementProvider<DomElement> {
  private final Class<? extends DomElement> myChildElementClass;

  public JsfGenerateElementProvider(String description, Class<? extends DomElement> childElementClass, @Nullable String mappingId) {
    super(description);
    myChildElementClass = childElementClass;
  }

  @Override
  @Nullable
  public DomElement generate(Project project, Editor editor, PsiFile file) {
    DomFileElement<FacesConfig> fileElement = file instanceof XmlFile ? DomManager.getDomManager(project).getFileElement((XmlFile)file, FacesConfig.class) : null;
    if (fileElement == null) return null;
    FacesConfig facesConfig = fileElement.getRootElement();
    for (DomCollectionChildDescription description : facesConfig.getGenericInfo().getCollectionChildrenDescriptions()) {
      if (description.getType() instanceof Class && ((Class<?>)description.getType()).isAssignableFrom(myChildElementClass)) {
        return description.addValue(facesConfig);
      }
    }
    return null;
  }
}
