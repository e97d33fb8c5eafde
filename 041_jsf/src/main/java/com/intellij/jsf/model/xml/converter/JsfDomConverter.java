package com.intellij.jsf.model.xml.converter;

import com.intellij.jsf.model.xml.JsfModelElement;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericDomValue;

/**
 * A converter tag: the converter class and the class it converts values of.
 */
public interface JsfDomConverter extends JsfModelElement {
  GenericDomValue<PsiClass> getConverterForClass();

  GenericDomValue<PsiClass> getConverterClass();
}
