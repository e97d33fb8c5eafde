package com.intellij.jsf.model.xml.managedBeans;

import com.intellij.jsf.model.xml.JsfModelElement;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericDomValue;

/**
 * A managed-bean tag: the bean's name and class. What it holds (managed properties, list or map entries) makes it a
 * PropertyBean, ListEntriesBean or MapEntriesBean.
 */
public interface ManagedBean extends JsfModelElement {
  GenericDomValue<String> getManagedBeanName();

  GenericDomValue<PsiClass> getManagedBeanClass();
}
