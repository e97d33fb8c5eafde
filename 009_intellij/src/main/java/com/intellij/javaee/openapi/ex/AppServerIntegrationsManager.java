/*
 * Shared singleton that finds the application server integrations among the registered application
 * components. Lookups by class and by presentable name both rescan the registrations on each call,
 * because nothing is cached.
 */
package com.intellij.javaee.openapi.ex;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;

import java.util.ArrayList;
import java.util.List;

/**
 * The application server integrations: the registered application components that are integrations.
 */
public class AppServerIntegrationsManager {
  private static final AppServerIntegrationsManager ourInstance = new AppServerIntegrationsManager();

  public static AppServerIntegrationsManager getInstance() {
    return ourInstance;
  }

  public AppServerIntegration[] getAllIntegrations() {
    List<AppServerIntegration> result = new ArrayList<AppServerIntegration>();
    for (Registration r : PluginDescriptors.of("applicationComponent")) {
      try {
        // The class is loaded without initialization only to test its type, so components that are
        // not integrations are never instantiated here. A class that can't be found is skipped.
        if (AppServerIntegration.class.isAssignableFrom(Class.forName(r.className, false, getClass().getClassLoader()))) {
          Object integration = r.instance();
          // Registrations whose instance is null are left out of the result.
          if (integration != null) result.add((AppServerIntegration)integration);
        }
      }
      catch (ClassNotFoundException ignored) {
      }
    }
    return result.toArray(new AppServerIntegration[0]);
  }

  /** The registered integration of the class, or null. */
  public <T extends AppServerIntegration> T getIntegration(Class<T> integrationClass) {
    for (AppServerIntegration integration : getAllIntegrations()) {
      // The first match in registration order wins, and an integration subclass also matches its
      // superclass.
      if (integrationClass.isInstance(integration)) return integrationClass.cast(integration);
    }
    return null;
  }

  public AppServerIntegration findIntegrationByName(String name) {
    for (AppServerIntegration integration : getAllIntegrations()) {
      // The match is exact and case-sensitive, and the first integration with that name wins.
      if (integration.getPresentableName().equals(name)) return integration;
    }
    return null;
  }
}
