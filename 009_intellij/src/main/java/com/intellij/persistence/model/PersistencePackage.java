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
}
