package com.intellij.javaee.supportProvider.appServers;

import com.intellij.ide.util.frameworkSupport.FrameworkSupportConfigurable;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportModel;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.serverInstances.ApplicationServersManager;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import java.util.ArrayList;
import java.util.List;

/**
 * Choice of the application server a new module is set up for: one of the configured servers.
 */
public class AppServerSupportConfigurable extends FrameworkSupportConfigurable {
  private final JComboBox myServerComboBox;

  public AppServerSupportConfigurable(FrameworkSupportModel model) {
    List<ApplicationServer> servers = getSuitableServers();
    myServerComboBox = new JComboBox(new DefaultComboBoxModel(servers.toArray(new ApplicationServer[0])));
  }

  /** The configured servers, newest first. */
  public static List<ApplicationServer> getSuitableServers() {
    List<ApplicationServer> result = new ArrayList<ApplicationServer>(ApplicationServersManager.getInstance().getApplicationServers());
    java.util.Collections.reverse(result);
    return result;
  }

  public JComponent getComponent() {
    return myServerComboBox;
  }

  public ApplicationServer getSelectedServer() {
    return (ApplicationServer)myServerComboBox.getSelectedItem();
  }

  /**
   * Adds the server's library to the module. The run configuration of the module for the server would come from a
   * configuration type of the server's integration; no integration registers one in this part, so there is none.
   */
  public static com.intellij.execution.RunnerAndConfigurationSettings addSupport(com.intellij.openapi.roots.ModifiableRootModel model,
                                                                               ApplicationServer server) {
    model.addLibraryEntry(server.getLibrary());
    return null;
  }
}
