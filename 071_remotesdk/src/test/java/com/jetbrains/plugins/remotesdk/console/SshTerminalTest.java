/*
 * Tests the SSH console through deployment server settings. sftpServer turns test credentials into
 * an SFTP deployment server config. The first test registers two servers with the same login, runs
 * the RunSshConsole action with server "a" as the project's default, and talks to the terminal
 * session it opens. The second test checks that the settings page loads the stored charset and
 * default connection, and that it reports a change of the combo box as modified. It also checks
 * that apply stores the "none" choice and leaves the charset. Both tests share global state
 * through WebServersConfigManager and the project's SshConsoleOptionsProvider.
 */
package com.jetbrains.plugins.remotesdk.console;

import com.intellij.idea.HostProject;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.remote.RemoteConnectionType;
import com.intellij.remote.RemoteConnector;
import com.intellij.remote.RemoteSdkCredentialsHolder;
import com.jediterm.terminal.TtyConnector;
import com.jetbrains.plugins.remotesdk.SshTestServer;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.awt.Component;
import java.awt.Container;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.plugins.terminal.TerminalView;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class SshTerminalTest {
  /**
   * Copies host, port, user and password into an SFTP deployment server with the given id, named
   * "server <id>".
   */
  private static WebServerConfig sftpServer(String id, RemoteSdkCredentialsHolder credentials) {
    WebServerConfig server = new WebServerConfig(id, "server " + id);
    server.getFileTransferConfig().setAccessType(AccessType.SFTP);
    server.getFileTransferConfig().setHost(credentials.getHost());
    server.getFileTransferConfig().setPort(credentials.getPort());
    server.getFileTransferConfig().setUserName(credentials.getUserName());
    server.getFileTransferConfig().setPassword(credentials.getPassword());
    return server;
  }

  @Test
  void sshSessionActionOpensAShellOfTheDefaultDeploymentServerInTheTerminal(@TempDir Path dir) throws Exception {
    try (SshTestServer ssh = new SshTestServer(dir)) {
      WebServerConfig server = sftpServer("a", ssh.credentials());
      WebServerConfig sameHost = sftpServer("b", ssh.credentials());
      WebServersConfigManager.getInstance().setServers(List.of(server, sameHost));
      // Two servers with identical logins give a size of 2: NONE_CONNECTOR at index 0 plus one
      // entry for the shared host.
      List<RemoteConnector> connectors = RemoteConnectionUtil.getUniqueRemoteConnectors();
      assertEquals(2, connectors.size());
      assertSame(RemoteConnectionSettingsForm.NONE_CONNECTOR, connectors.get(0));

      HostProject project = new HostProject("p", dir.toString());
      SshConsoleOptionsProvider options = SshConsoleOptionsProvider.getInstance(project);
      options.setConnectByDefaultType(RemoteConnectionType.DEPLOYMENT_SERVER);
      options.setConnectionId("a");
      ActionManager.getInstance().getAction("RunSshConsole")
        .actionPerformed(new AnActionEvent("MainMenu", new Presentation(), id -> CommonDataKeys.PROJECT.is(id) ? project : null));

      List<TtyConnector> sessions = TerminalView.getInstance(project).getSessions();
      assertEquals(1, sessions.size());
      TtyConnector connector = sessions.get(0);
      // The terminal session is expected to carry the host as its name.
      assertEquals("127.0.0.1", connector.getName());
      connector.write("echo $((6*7)); exit\n");
      StringBuilder output = new StringBuilder();
      char[] buffer = new char[100];
      // Reads chunks of up to 100 chars until "42" appears or read returns a negative count. The
      // arithmetic keeps "42" out of the typed text, so finding it shows the remote shell ran the
      // command.
      for (int n; !output.toString().contains("42") && (n = connector.read(buffer, 0, buffer.length)) >= 0; ) output.append(buffer, 0, n);
      assertTrue(output.toString().contains("42"), output.toString());
      connector.close();
      assertFalse(connector.isConnected());
    }
  }

  @Test
  void settingsPageKeepsEncodingAndDefaultConnection(@TempDir Path dir) throws ConfigurationException {
    // The holder here only supplies empty login fields; the test needs just a server with id "a".
    WebServersConfigManager.getInstance().setServers(List.of(sftpServer("a", new RemoteSdkCredentialsHolder(".h"))));
    HostProject project = new HostProject("p", dir.toString());
    SshConsoleOptionsProvider options = SshConsoleOptionsProvider.getInstance(project);
    // Before any setting, the charset is the JVM default.
    assertEquals(java.nio.charset.Charset.defaultCharset(), options.getCharset());
    options.setCharset(StandardCharsets.UTF_16);
    options.setConnectByDefaultType(RemoteConnectionType.DEPLOYMENT_SERVER);
    options.setConnectionId("a");

    SshConsoleOptionsConfigurable page = new SshConsoleOptionsConfigurable(project);
    assertEquals("sshConsole", page.getId());
    JComponent component = page.createComponent();
    // reset loads the stored options into the new form, so it starts unmodified with "a" selected.
    page.reset();
    assertFalse(page.isModified());
    ComboBox connections = find(component, ComboBox.class);
    assertEquals("a", ((RemoteConnector)connections.getSelectedItem()).getId());

    // Index 0 is the NONE entry, matching the connector order checked in the first test.
    connections.setSelectedIndex(0);
    assertTrue(page.isModified());
    page.apply();
    // Applying NONE clears the connection id while the UTF-16 charset set earlier stays.
    assertEquals(RemoteConnectionType.NONE, options.getConnectionType());
    assertNull(options.getConnectionId());
    assertEquals(StandardCharsets.UTF_16, options.getCharset());
    assertFalse(page.isModified());
    page.disposeUIResources();
  }

  /**
   * Depth-first search of a Swing tree, the component itself included; returns the first match of
   * the type or null when none exists.
   */
  private static <T> T find(Component component, Class<T> type) {
    if (type.isInstance(component)) return type.cast(component);
    if (component instanceof Container) {
      for (Component child : ((Container)component).getComponents()) {
        T found = find(child, type);
        if (found != null) return found;
      }
    }
    return null;
  }
}
