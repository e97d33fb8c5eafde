/*
 * Configures JPA persistence units for Hibernate. Its connection keys carry the hibernate. prefix,
 * and a prefix-less form serves as the alternate key when checking or writing connection settings.
 * Default setup writes the provider class and blank connection keys, plus several Hibernate
 * options.
 */
package com.intellij.jpa.providers;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.jpa.JpaImplementationProvider;
import com.intellij.jpa.util.JpaUtil;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.model.PersistencePackage;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HibernateProvider implements JpaImplementationProvider {
  /**
   * Written into the unit's provider element by setDefaultProperties and returned by
   * getProviderClassName.
   */
  @NonNls public static final String PROVIDER_CLASS = "org.hibernate.ejb.HibernatePersistence";

  /**
   * Its length, 10, is cut from each connection key to form the short alternate key:
   * hibernate.connection.url becomes connection.url.
   */
  @NonNls public static final String HIBERNATE_PREFIX = "hibernate.";

  @NonNls public static final String DRIVER = "hibernate.connection.driver_class";
  @NonNls public static final String URL = "hibernate.connection.url";
  @NonNls public static final String USER = "hibernate.connection.username";
  @NonNls public static final String PASS = "hibernate.connection.password";

  @NotNull
  @NonNls
  public String getProviderName() {
    return "Hibernate";
  }

  @Nullable
  public Icon getProviderIcon() {
    return AllIcons.Providers.Hibernate;
  }

  public String getProviderClassName() {
    return PROVIDER_CLASS;
  }

  public boolean isConfiguredFor(final PersistencePackage unit) {
    // the property may also be given without the "hibernate." prefix
    return JpaUtil.findPersistenceUnitProperty(unit, URL, URL.substring(HIBERNATE_PREFIX.length())) != null;
  }

  public void setConnectionProperties(final PersistenceUnit unit, final DatabaseConnectionInfo info) {
    // Each value is written under the full key with the prefix-less key as alternate; DRIVER, for
    // example, pairs hibernate.connection.driver_class with connection.driver_class.
    JpaUtil.setPersistenceUnitProperty(unit, URL, URL.substring(HIBERNATE_PREFIX.length()), info.getUrl());
    JpaUtil.setPersistenceUnitProperty(unit, DRIVER, DRIVER.substring(HIBERNATE_PREFIX.length()), info.getDriverClass());
    JpaUtil.setPersistenceUnitProperty(unit, USER, USER.substring(HIBERNATE_PREFIX.length()), info.getUsername());
    JpaUtil.setPersistenceUnitProperty(unit, PASS, PASS.substring(HIBERNATE_PREFIX.length()), info.getPassword());
  }

  public void setDefaultProperties(final PersistenceUnit unit) {
    // Unlike setConnectionProperties, the defaults pass no alternate key, so only the prefixed
    // names are given.
    unit.getProvider().setStringValue(PROVIDER_CLASS);
    JpaUtil.setPersistenceUnitProperty(unit, URL, null, "");
    JpaUtil.setPersistenceUnitProperty(unit, DRIVER, null, "");
    JpaUtil.setPersistenceUnitProperty(unit, USER, null, "");
    JpaUtil.setPersistenceUnitProperty(unit, PASS, null, "");
    // Besides the blank connection keys, it sets class autodetection, SQL showing and formatting,
    // and hbm2ddl.auto to update.
    JpaUtil.setPersistenceUnitProperty(unit, "hibernate.archive.autodetection", null, "class");
    JpaUtil.setPersistenceUnitProperty(unit, "hibernate.show_sql", null, "true");
    JpaUtil.setPersistenceUnitProperty(unit, "hibernate.format_sql", null, "true");
    JpaUtil.setPersistenceUnitProperty(unit, "hibernate.format_sql", null, "true");
    JpaUtil.setPersistenceUnitProperty(unit, "hibernate.hbm2ddl.auto", null, "update");
  }
}
