package com.intellij.javaee.supportProvider.appServers;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportConfigurable;
import com.intellij.ide.util.frameworkSupport.FrameworkSupportModel;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.oss.server.JavaeeConfigurationType;
import com.intellij.javaee.oss.server.JavaeeRunConfiguration;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.openapi.extensions.ExtensionPointName;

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
   * Adds the server's library to the module, and to the project a local run configuration on the server, of the
   * registered configuration type of the server's integration; hands that back (null where no such type is registered).
   */
  public static RunnerAndConfigurationSettings addSupport(com.intellij.openapi.roots.ModifiableRootModel model,
                                                          ApplicationServer server) {
    model.addLibraryEntry(server.getLibrary());
    for (ConfigurationType type : ExtensionPointName.<ConfigurationType>create("com.intellij.configurationType").getExtensionList()) {
      if (type instanceof JavaeeConfigurationType && server.getSourceIntegration() != null
          && ((JavaeeConfigurationType)type).getIntegration() == server.getSourceIntegration()) {
        RunManager runManager = RunManager.getInstance(model.getProject());
        RunnerAndConfigurationSettings settings = runManager.createRunConfiguration(server.getName(), type.getConfigurationFactories()[0]);
        ((JavaeeRunConfiguration)settings.getConfiguration()).setApplicationServer(server);
        runManager.addConfiguration(settings, false);
        return settings;
      }
    }
    return null;
  }
}
