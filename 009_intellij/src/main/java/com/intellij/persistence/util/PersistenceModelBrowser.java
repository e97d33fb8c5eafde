package com.intellij.persistence.util;

import com.intellij.persistence.model.PersistentAttribute;
import com.intellij.psi.PsiMember;

import java.util.Collection;
import java.util.Collections;

/**
 * Finds the persistence model objects of Java elements; with no persistence model loaded it finds none.
 */
public class PersistenceModelBrowser {
  public Collection<PersistentAttribute> getPersistenceAttributes(PsiMember member) {
    return Collections.emptyList();
  }
}
