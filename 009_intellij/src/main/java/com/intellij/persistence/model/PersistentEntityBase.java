package com.intellij.persistence.model;

import com.intellij.javaee.model.common.CommonModelElement;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericValue;

/**
 * An entity or mapped superclass: a persistent object of a class.
 */
public interface PersistentEntityBase extends PersistentObject, CommonModelElement {
  GenericValue<PsiClass> getClazz();
}
