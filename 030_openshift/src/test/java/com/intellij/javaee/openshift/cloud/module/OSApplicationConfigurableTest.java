/*
 * Tests OSApplicationConfigurable against the OpenShift 2 runtime and the OSCloudAgentImpl agent.
 * account makes a server of an ad-hoc type whose connector builds an OSServerRuntimeInstance. find
 * collects components of a type from the Swing tree, and items reads a combo box's entries. The
 * tests check what fills the lists, which configuration the settings produce, and which validation
 * message appears when data is missing.
 */
package com.intellij.javaee.openshift.cloud.module;

import com.intellij.idea.HostProject;
import com.intellij.javaee.openshift.cloud.OSCloudConfiguration;
import com.intellij.javaee.openshift.cloud.OSDeploymentConfiguration;
import com.intellij.javaee.openshift.cloud.OSServerRuntimeInstance;
import com.intellij.lang.javascript.buildTools.EdtWait;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Disposer;
import com.intellij.remoteServer.ServerType;
import com.intellij.remoteServer.configuration.RemoteServer;
import com.intellij.remoteServer.runtime.ServerConnector;
import com.intellij.remoteServer.runtime.ServerTaskExecutor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import static org.junit.jupiter.api.Assertions.*;

class OSApplicationConfigurableTest {

  /** An OpenShift 2 account: nothing in the project makes its runtime, so a type of the test's connects it. */
  private static RemoteServer<OSCloudConfiguration> account(String password) {
    OSCloudConfiguration configuration = new OSCloudConfiguration();
    configuration.setEmail("developer");
    configuration.setPassword(password);
    // An ad-hoc type is used because OSCloudType's connector builds the OpenShift 3 runtime, not
    // the OpenShift 2 one.
    return new RemoteServer<>("OpenShift 2", new ServerType<OSCloudConfiguration>() {
      @Override
      public String getPresentableName() {
        return "OpenShift 2";
      }

      @Override
      public ServerConnector<OSDeploymentConfiguration> createConnector(RemoteServer<OSCloudConfiguration> server, ServerTaskExecutor taskExecutor) {
        return new ServerConnector<OSDeploymentConfiguration>() {
          @Override
          public void connect(ConnectionCallback<OSDeploymentConfiguration> callback) {
            try {
              // An empty client library is passed. If construction throws, the connection fails
              // with the exception's text instead.
              new OSServerRuntimeInstance(server, taskExecutor, List.of()).connect(callback);
            }
            catch (Exception e) {
              callback.errorOccurred(e.toString());
            }
          }
        };
      }
    }, configuration);
  }

  /**
   * The walk is depth-first with each parent before its children, so the result follows component
   * order; the tests index into it.
   */
  private static <T extends Component> List<T> find(Component component, Class<T> type, List<T> result) {
    if (type.isInstance(component)) result.add(type.cast(component));
    if (component instanceof Container) {
      for (Component child : ((Container)component).getComponents()) find(child, type, result);
    }
    return result;
  }

  private static List<String> items(JComboBox<?> comboBox) {
    List<String> result = new ArrayList<>();
    for (int i = 0; i < comboBox.getItemCount(); i++) result.add((String)comboBox.getItemAt(i));
    return result;
  }

  /** The account's applications and its domain's cartridges and gear sizes fill the settings; an existing application, or a
   * new one with a standalone cartridge, embeddable cartridges, gear size and scaling, is what the settings make. */
  @Test
  void existingOrNewApplication(@TempDir File dir) throws Exception {
    OSApplicationConfigurable configurable = new OSApplicationConfigurable(new HostProject("openshift", dir.getPath()), Disposer.newDisposable());
    configurable.setAccount(account("secret"));
    List<JComboBox> combos = find(configurable.getMainPanel(), JComboBox.class, new ArrayList<>());
    // The indexes assume the panel holds its combo boxes in this order: gear sizes, existing
    // applications, standalone cartridges.
    JComboBox<?> gearSizes = combos.get(0), existing = combos.get(1), standalone = combos.get(2);
    // The lists are filled asynchronously, so the test waits until the standalone list has entries
    // before reading any list.
    EdtWait.waitFor(() -> standalone.getItemCount() > 0);
    assertEquals(List.of("shop", "blog"), items(existing));
    assertEquals(List.of("jbossews-2.0", "php-5.4"), items(standalone));
    assertEquals(List.of("small", "medium"), items(gearSizes));
    // The first existing application, "shop", is selected by default, so validation passes and the
    // configuration names it.
    configurable.validate();
    OSApplicationConfiguration existingApp = configurable.createConfiguration();
    assertTrue(existingApp.isExisting());
    assertEquals("shop", existingApp.getExistingAppName());

    List<AbstractButton> buttons = find(configurable.getMainPanel(), AbstractButton.class, new ArrayList<>());
    // Choosing "New:" disables the existing list and enables the standalone list.
    buttons.stream().filter(b -> "New:".equals(b.getText())).findFirst().orElseThrow().doClick();
    assertFalse(existing.isEnabled());
    assertTrue(standalone.isEnabled());
    standalone.setSelectedItem("php-5.4");
    gearSizes.setSelectedItem("medium");
    buttons.stream().filter(b -> "mysql-5.5".equals(b.getText())).findFirst().orElseThrow().doClick();
    // The scaling option is taken to be the first check box with empty text.
    buttons.stream().filter(b -> b instanceof JCheckBox && b.getText().isEmpty()).findFirst().orElseThrow().doClick();
    // Expected values: php-5.4 as standalone, only mysql-5.5 embedded, medium gear size, and
    // scaling on.
    OSApplicationConfiguration newApp = configurable.createConfiguration();
    assertTrue(newApp.isCreateNew());
    assertEquals("php-5.4", newApp.getStandaloneCartridge());
    assertEquals(List.of("mysql-5.5"), List.of(newApp.getEmbeddableCartridges()));
    assertEquals("medium", newApp.getGearSize());
    assertTrue(newApp.isScaling());

    configurable.clearCloudData();
    // With "New:" still chosen and the lists cleared, validation asks for a standalone cartridge.
    assertEquals("Standalone cartridge should be chosen", assertThrows(ConfigurationException.class, configurable::validate).getMessage());
  }

  /** A refused account leaves the settings empty and shows the agent's message. */
  @Test
  void refusedAccount(@TempDir File dir) throws Exception {
    OSApplicationConfigurable configurable = new OSApplicationConfigurable(new HostProject("openshift", dir.getPath()), Disposer.newDisposable());
    List<String> shown = new ArrayList<>();
    // The test dialog records each message and answers OK, so no real dialog blocks the test.
    Messages.setTestDialog(message -> {
      shown.add(message);
      return Messages.OK;
    });
    try {
      configurable.setAccount(account("wrong"));
      // The error dialog comes from the background connect, so the test waits until a message is
      // recorded.
      EdtWait.waitFor(() -> !shown.isEmpty());
    }
    finally {
      // Resetting in finally restores real dialogs even when the wait fails.
      Messages.setTestDialog(null);
    }
    // The message is the agent's refusal text followed by the account email "developer".
    assertEquals(List.of("Invalid credentials for developer"), shown);
    List<JComboBox> combos = find(configurable.getMainPanel(), JComboBox.class, new ArrayList<>());
    // Index 1 is the existing-application list, which stays empty. In the default existing mode,
    // validation then asks for an existing application.
    assertEquals(0, combos.get(1).getItemCount());
    assertEquals("Existing application should be chosen", assertThrows(ConfigurationException.class, configurable::validate).getMessage());
  }
}
