package com.intellij.javaee.model.xml.persistence;

import com.intellij.javaee.model.xml.CommonDomModelElement;
import com.intellij.util.xml.GenericDomValue;

import java.util.List;

/**
 * Root {@code <persistence>} of persistence.xml.
 */
public interface Persistence extends CommonDomModelElement {
  GenericDomValue<String> getVersion();

  List<PersistenceUnit> getPersistenceUnits();

  default PersistenceUnit addPersistenceUnit() {
    return null;
  }
}
