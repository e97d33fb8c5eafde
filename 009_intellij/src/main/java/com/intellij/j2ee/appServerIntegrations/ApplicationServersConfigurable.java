/*
 * Abstract settings page for the application servers of one integration, which also reports the
 * selected server. createConfigurable returns an anonymous subclass whose selection is fixed to
 * the server it is given.
 */
package com.intellij.j2ee.appServerIntegrations;

import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.openapi.options.Configurable;

/**
 * Settings page of the application servers of one integration, with the server chosen in it.
 */
public abstract class ApplicationServersConfigurable implements Configurable {
  public static ApplicationServersConfigurable createConfigurable(final AppServerIntegration integration, final ApplicationServer current) {
    return new ApplicationServersConfigurable() {
      public ApplicationServer getSelectedApplicationServer() {
        return current;
      }
    };
  }

  /**
   * Every instance returns the same constant key, so they share one stored dialog size.
   */
  public String getDimensionServiceKey() {
    return "#com.intellij.j2ee.appServerIntegrations.ApplicationServersConfigurable";
  }

  public abstract ApplicationServer getSelectedApplicationServer();
}
