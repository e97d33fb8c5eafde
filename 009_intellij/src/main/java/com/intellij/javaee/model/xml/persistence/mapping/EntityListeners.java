/*
 * Holds listener entries and is reached from an entity base or from the unit defaults.
 */
package com.intellij.javaee.model.xml.persistence.mapping;

import com.intellij.javaee.model.xml.CommonDomModelElement;

/**
 * {@code <entity-listeners>} of orm.xml.
 */
public interface EntityListeners extends CommonDomModelElement {
  EntityListener addEntityListener();
}
