/*
 * Root model of persistence.xml: it carries the version attribute and owns the list of persistence
 * units, to which new units are appended.
 */
package com.intellij.javaee.model.xml.persistence;

import com.intellij.javaee.model.xml.CommonDomModelElement;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

/**
 * Root {@code <persistence>} of persistence.xml.
 */
public interface Persistence extends CommonDomModelElement {
  GenericAttributeValue<String> getVersion();

  List<PersistenceUnit> getPersistenceUnits();

  /**
   * Creates a new persistence-unit child element and returns its model.
   */
  PersistenceUnit addPersistenceUnit();
}
