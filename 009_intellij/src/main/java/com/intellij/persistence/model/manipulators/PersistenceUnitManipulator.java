package com.intellij.persistence.model.manipulators;

import com.intellij.javaee.module.view.dataSource.LocalDataSource;

/**
 * Changes a persistence unit: writes a data source's connection as the unit's properties.
 */
public interface PersistenceUnitManipulator {
  void setConnectionProperties(LocalDataSource dataSource);
}
