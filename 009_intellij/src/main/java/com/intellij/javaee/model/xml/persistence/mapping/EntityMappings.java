/*
 * Joins the common mapping view with the DOM model.
 */
package com.intellij.javaee.model.xml.persistence.mapping;

/**
 * Root {@code <entity-mappings>} of orm.xml.
 */
public interface EntityMappings extends com.intellij.javaee.model.common.persistence.mapping.EntityMappings,
                                        com.intellij.javaee.model.xml.CommonDomModelElement {
  /**
   * This is the route from the root to the unit defaults and their entity listeners.
   */
  PersistenceUnitMetadata getPersistenceUnitMetadata();
}
