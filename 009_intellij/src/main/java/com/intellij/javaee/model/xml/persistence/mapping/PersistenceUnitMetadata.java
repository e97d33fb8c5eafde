/*
 * Metadata element of orm.xml, lying between entity mappings and the unit defaults.
 */
package com.intellij.javaee.model.xml.persistence.mapping;

import com.intellij.javaee.model.xml.CommonDomModelElement;

public interface PersistenceUnitMetadata extends CommonDomModelElement {
  PersistenceUnitDefaults getPersistenceUnitDefaults();
}
