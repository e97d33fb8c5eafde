/*
 * Creates a new application server of an integration and registers it in a servers manager's
 * modifiable model. The integration supplies fresh settings; when it has a helper, the helper
 * reads them to suggest a name and library files. The name is made unique against the passed list,
 * the model creates the server, and the server is appended to that list.
 */
package com.intellij.j2ee.appServerIntegrations;

import com.intellij.CommonBundle;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServerImpl;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.appServerIntegrations.ApplicationServerHelper;
import com.intellij.javaee.appServerIntegrations.ApplicationServerInfo;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.appServerIntegrations.CantFindApplicationServerJarsException;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.util.text.UniqueNameGenerator;

import javax.swing.JComponent;
import java.io.File;
import java.util.List;

/**
 * Creation of application servers.
 */
public class ApplicationServersUtil {
  /**
   * Stages a new server of the integration in the model: fresh settings of the integration, the libraries and name its
   * helper finds for them (the integration's name without a helper), unique among the given servers.
   */
  public static ApplicationServerImpl createNewApplicationServer(AppServerIntegration integration,
                                                                 ApplicationServersManager.ApplicationServersManagerModifiableModel model,
                                                                 List<ApplicationServer> servers, JComponent parent) {
    ApplicationServerPersistentData data = integration.createPersistentData();
    ApplicationServerInfo info = null;
    ApplicationServerHelper helper = integration.getApplicationServerHelper();
    if (helper != null) {
      try {
        // The helper's exception means the server's jars could not be located from these settings.
        info = helper.getApplicationServerInfo(data);
      }
      catch (CantFindApplicationServerJarsException e) {
        // The message is shown in an error dialog over parent and null is returned, so neither the
        // model nor the list changes.
        Messages.showErrorDialog(parent, e.getMessage(), CommonBundle.getErrorTitle());
        return null;
      }
    }
    // Uniqueness is checked against the names of the servers in the list, so a default name
    // already taken is replaced by a generated variant.
    String name = new UniqueNameGenerator(servers, ApplicationServer::getName)
      .generateUniqueName(info != null ? info.getDefaultName() : integration.getPresentableName());
    // Without helper info, the library gets no files.
    ApplicationServerImpl server = model.createNewApplicationServer(name, info != null ? info.getDefaultLibraries() : new File[0], data);
    // Recording the integration's name lets getSourceIntegration find the integration again, and
    // the name is written out when the server is stored.
    server.setSourceIntegrationName(integration.getPresentableName());
    // Appending to the caller's list means a later call with the same list sees this name as
    // taken.
    servers.add(server);
    return server;
  }
}
