package com.intellij.jsf.model.xml.managedBeans.propertyValue;

import com.intellij.jsf.model.xml.JsfModelElement;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericDomValue;

/**
 * A property that takes a value: a value tag, or an empty null-value tag, and the property's class.
 */
public interface ValuableProperty extends JsfModelElement {
  GenericDomValue<PsiClass> getPropertyClass();

  GenericDomValue<String> getValue();

  GenericDomValue<String> getNullValue();

  default boolean isNullValue() {
    return getNullValue().getXmlTag() != null;
  }
}
