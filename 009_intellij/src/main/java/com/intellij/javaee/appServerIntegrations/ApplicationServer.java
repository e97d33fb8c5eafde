/*
 * A configured application server: its name, library, settings, source integration and disposal
 * state, with the integration set by name.
 */
package com.intellij.javaee.appServerIntegrations;

import com.intellij.openapi.roots.libraries.Library;

public interface ApplicationServer {
  String getName();

  AppServerIntegration getSourceIntegration();

  Library getLibrary();

  ApplicationServerPersistentData getPersistentData();

  boolean isDisposed();

  void setSourceIntegrationName(String name);
}
