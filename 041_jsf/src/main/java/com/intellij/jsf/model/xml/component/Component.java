package com.intellij.jsf.model.xml.component;

import com.intellij.jsf.model.xml.JsfModelElement;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericDomValue;

/**
 * A component tag: the component type and the class that implements it.
 */
public interface Component extends JsfModelElement {
  GenericDomValue<String> getComponentType();

  GenericDomValue<PsiClass> getComponentClass();
}
