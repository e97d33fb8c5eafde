/*
 * Maps Java classes, members and facets to persistence attributes, roles and entity mappings. Each
 * lookup here returns an immutable empty list.
 */
package com.intellij.persistence.util;

import com.intellij.persistence.model.PersistentAttribute;
import com.intellij.psi.PsiMember;

import java.util.Collection;
import java.util.Collections;

/**
 * Finds the persistence model objects of Java elements; with no persistence model loaded it finds none.
 */
public class PersistenceModelBrowser {
  /**
   * Callers that loop over the result do nothing, and adding to the result throws
   * UnsupportedOperationException.
   */
  public Collection<PersistentAttribute> getPersistenceAttributes(PsiMember member) {
    return Collections.emptyList();
  }

  public java.util.List<com.intellij.persistence.roles.PersistenceClassRole> getPersistenceRoles(com.intellij.psi.PsiClass aClass) {
    return Collections.emptyList();
  }

  public java.util.List<com.intellij.persistence.roles.PersistenceClassRole> getPersistenceRoles(com.intellij.persistence.facet.PersistenceFacet facet) {
    return Collections.emptyList();
  }

  /**
   * With this empty list, JpaUtil.processEntityMappings never calls its processor and returns
   * true.
   */
  public java.util.List<com.intellij.javaee.model.common.persistence.mapping.EntityMappings> getEntityMappings(com.intellij.persistence.facet.PersistenceFacet facet) {
    return Collections.emptyList();
  }
}
