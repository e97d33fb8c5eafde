package com.intellij.persistence.model;

import com.intellij.util.xml.GenericValue;

/**
 * A persistence unit as the persistence model sees it.
 */
public interface PersistencePackage {
  GenericValue<String> getName();

  default com.intellij.psi.PsiElement getIdentifyingPsiElement() {
    return null;
  }

  /** What the unit declares; none while no persistence model is loaded. */
  default com.intellij.persistence.model.helpers.PersistenceUnitModelHelper getModelHelper() {
    return null;
  }

  default boolean isValid() {
    return true;
  }
}
