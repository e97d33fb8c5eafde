/*
 * Configures JPA persistence units for EclipseLink. It names the provider and its class, and
 * reports a unit as configured when its JDBC URL property exists. It writes either given
 * connection values or blank defaults under the eclipselink.jdbc keys.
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

public class EclipseLinkProvider implements JpaImplementationProvider {
  /**
   * Written into the unit's provider element by setDefaultProperties and returned by
   * getProviderClassName.
   */
  @NonNls
  private static final String PROVIDER_CLASS = "org.eclipse.persistence.jpa.PersistenceProvider";
  @NonNls public static final String DRIVER = "eclipselink.jdbc.driver";
  @NonNls public static final String URL = "eclipselink.jdbc.url";
  @NonNls public static final String USER = "eclipselink.jdbc.user";
  @NonNls public static final String PASSWORD = "eclipselink.jdbc.password";

  @NotNull
  @NonNls
  public String getProviderName() {
    return "EclipseLink";
  }

  @Nullable
  public Icon getProviderIcon() {
    return AllIcons.Providers.Eclipse;
  }

  public String getProviderClassName() {
    return PROVIDER_CLASS;
  }

  public boolean isConfiguredFor(final PersistencePackage unit) {
    // Only the exact eclipselink.jdbc.url key is looked up, with null as the second key. The
    // driver, user and password keys are not checked, so a unit with just a URL counts as
    // configured.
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
    // Sets the provider class first, then adds the four connection keys with empty string values.
    unit.getProvider().setStringValue(PROVIDER_CLASS);
    JpaUtil.setPersistenceUnitProperty(unit, URL, null, "");
    JpaUtil.setPersistenceUnitProperty(unit, DRIVER, null, "");
    JpaUtil.setPersistenceUnitProperty(unit, USER, null, "");
    JpaUtil.setPersistenceUnitProperty(unit, PASSWORD, null, "");
  }
}
