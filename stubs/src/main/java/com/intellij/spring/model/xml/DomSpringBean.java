// Stand-in for the Spring plug-in's bean declared by an XML element: named by its id attribute; its class is the one getClassName names, looked up in the module (with its libraries) or the project.
package com.intellij.spring.model.xml;

import com.intellij.openapi.module.Module;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.GenericAttributeValue;

public interface DomSpringBean extends CommonSpringBean, SpringModelElement {
  GenericAttributeValue<String> getId();

  /** The qualified name of the bean's class; null where the element names none. */
  default String getClassName() {
    return null;
  }

  @Override
  default String getBeanName() {
    return getId().getStringValue();
  }

  @Override
  default PsiClass getBeanClass() {
    String name = getClassName();
    XmlTag tag = getXmlTag();
    if (name == null || name.isEmpty() || tag == null) return null;
    Module module = getModule();
    GlobalSearchScope scope = module != null ? GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module)
                                             : GlobalSearchScope.allScope(tag.getProject());
    return JavaPsiFacade.getInstance(tag.getProject()).findClass(name, scope);
  }

  @Override
  default PsiElement getIdentifyingPsiElement() {
    return getId().getXmlAttributeValue() != null ? getId().getXmlAttributeValue() : getXmlTag();
  }
}
