/*
 * Gives access to the application-wide list of configured servers and lookup by name. Servers are
 * created and deleted through a modifiable model, which has commit and dispose.
 */
package com.intellij.javaee.serverInstances;

import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServerImpl;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.roots.libraries.Library;

import java.io.File;
import java.util.List;

/**
 * The configured application servers (application component "AppserversManager").
 */
public abstract class ApplicationServersManager {
  public static ApplicationServersManager getInstance() {
    // Looked up from the application's components on every call; nothing is cached here.
    return ApplicationManager.getApplication().getComponent(ApplicationServersManager.class);
  }

  public abstract List<ApplicationServer> getApplicationServers();

  public abstract ApplicationServer findByName(String name);

  public abstract ApplicationServersManagerModifiableModel createModifiableModel();

  /** Staged additions and deletions of servers. */
  public interface ApplicationServersManagerModifiableModel {
    List<ApplicationServer> getCurrentList(AppServerIntegration[] integrations);

    ApplicationServerImpl createNewApplicationServer(String name, File[] defaultLibraries, ApplicationServerPersistentData persistentData);

    void deleteApplicationServer(ApplicationServer applicationServer);

    void dispose();

    void commit();

    Library getLibrary(ApplicationServer applicationServer);
  }
}
