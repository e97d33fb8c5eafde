/*
 * Configures JPA persistence units for TopLink Essentials. It names the provider and its class,
 * and treats a unit as configured when its JDBC URL property exists. It writes given connection
 * values, or blank defaults plus a logging level, under the toplink keys.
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

public class ToplinkProvider implements JpaImplementationProvider {

  /**
   * Written into the unit's provider element by setDefaultProperties and returned by
   * getProviderClassName.
   */
  @NonNls private static final String PROVIDER_CLASS = "oracle.toplink.essentials.PersistenceProvider";
  @NonNls public static final String DRIVER = "toplink.jdbc.driver";
  @NonNls public static final String URL = "toplink.jdbc.url";
  @NonNls public static final String USER = "toplink.jdbc.user";
  @NonNls public static final String PASSWORD = "toplink.jdbc.password";
  /**
   * Written by setDefaultProperties with the value INFO.
   */
  @NonNls public static final String LOGGING_LEVEL = "toplink.logging.level";

  @NotNull
  @NonNls
  public String getProviderName() {
    return "TopLink";
  }

  @Nullable
  public Icon getProviderIcon() {
    return AllIcons.Providers.Oracle;
  }

  @NonNls
  public String getProviderClassName() {
    return PROVIDER_CLASS;
  }

  public boolean isConfiguredFor(final PersistencePackage unit) {
    // Only the exact toplink.jdbc.url key is looked up, with null as the second key; the other
    // connection keys are not checked.
    return JpaUtil.findPersistenceUnitProperty(unit, URL, null) != null;
  }

  public void setConnectionProperties(final PersistenceUnit unit, final DatabaseConnectionInfo info) {
    // Each value from the connection info goes to its own key, with no alternate key.
    JpaUtil.setPersistenceUnitProperty(unit, URL, null, info.getUrl());
    JpaUtil.setPersistenceUnitProperty(unit, DRIVER, null, info.getDriverClass());
    JpaUtil.setPersistenceUnitProperty(unit, USER, null, info.getUsername());
    JpaUtil.setPersistenceUnitProperty(unit, PASSWORD, null, info.getPassword());
  }

  public void setDefaultProperties(final PersistenceUnit unit) {
    // Sets the provider class, then blank values for the four connection keys, then the logging
    // level.
    unit.getProvider().setStringValue(PROVIDER_CLASS);
    JpaUtil.setPersistenceUnitProperty(unit, URL, null, "");
    JpaUtil.setPersistenceUnitProperty(unit, DRIVER, null, "");
    JpaUtil.setPersistenceUnitProperty(unit, USER, null, "");
    JpaUtil.setPersistenceUnitProperty(unit, PASSWORD, null, "");
    JpaUtil.setPersistenceUnitProperty(unit, LOGGING_LEVEL, null, "INFO");
  }
}
