/*
 * Defaults element under persistence-unit metadata, holding the default entity listeners.
 */
package com.intellij.javaee.model.xml.persistence.mapping;

import com.intellij.javaee.model.xml.CommonDomModelElement;

public interface PersistenceUnitDefaults extends CommonDomModelElement {
  EntityListeners getEntityListeners();
}
