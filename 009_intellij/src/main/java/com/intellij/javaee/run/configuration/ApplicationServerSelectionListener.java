package com.intellij.javaee.run.configuration;

import com.intellij.javaee.appServerIntegrations.ApplicationServer;

import org.jetbrains.annotations.Nullable;

/**
 * A run configuration's page told of the application server chosen in it, or edited there.
 */
public interface ApplicationServerSelectionListener {
  void serverSelected(@Nullable ApplicationServer server);

  void serverProbablyEdited(@Nullable ApplicationServer server);
}
