package com.intellij.persistence.facet;

/**
 * A facet holding persistence units (JPA, Hibernate).
 */
public interface PersistenceFacet {
  com.intellij.openapi.module.Module getModule();
}
