/*
 * Extension point through which a JPA provider plugs in: its display name and icon, the provider
 * class a unit names, whether a unit is set up for it, and how connection and default properties
 * are written into a unit.
 */
package com.intellij.jpa;

import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.model.PersistencePackage;

import javax.swing.Icon;

/**
 * A JPA implementation (extension "com.intellij.javaee.jpaImplementationProvider"): how its persistence units name
 * the provider and the connection properties.
 */
public interface JpaImplementationProvider {
  com.intellij.openapi.extensions.ExtensionPointName<JpaImplementationProvider> EP_NAME =
    com.intellij.openapi.extensions.ExtensionPointName.create("com.intellij.javaee.jpaImplementationProvider");

  String getProviderName();

  Icon getProviderIcon();

  String getProviderClassName();

  boolean isConfiguredFor(PersistencePackage unit);

  void setConnectionProperties(PersistenceUnit unit, DatabaseConnectionInfo info);

  void setDefaultProperties(PersistenceUnit unit);
}
