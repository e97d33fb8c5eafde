/*
 * Tests the server settings form through one edit cycle. reset loads the server and its saved
 * credentials. A change of access type is passed to listeners and raises a validation warning.
 * apply then writes the edited copy back to the server. The password safe entry stays as it was
 * until apply, and applying the mounted-folder type clears the host and the stored credentials.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.credentialStore.Credentials;
import com.intellij.idea.HostProject;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.WebDeploymentCredentialHelper;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WebServerConfigFormTest {
  @Test
  void editsAServerAndValidatesAsItChanges() throws Exception {
    WebServerConfig server = new WebServerConfig("form-1", "ftp server");
    server.getFileTransferConfig().setHost("example.test");
    server.getFileTransferConfig().setLiteralPort("21");
    WebDeploymentCredentialHelper.saveCredentials(server, "deployer", "secret", false);

    WebServerConfigForm form = new WebServerConfigForm(server, new HostProject("p", "/"));
    form.reset();
    SwingUtilities.invokeAndWait(() -> {}); // off the event thread the warning is shown there, later
    assertFalse(form.isModified());
    assertEquals(new Credentials("deployer", "secret"), form.getCredentials());
    assertNull(form.getCurrentWarning());

    List<WebServerConfig> changes = new ArrayList<>();
    // The first listener receives the edited server copy on each change, and the second callback
    // is left empty.
    form.addListener(changes::add, () -> {
    });
    form.updateAccessTypes(AccessType.MOUNT);
    form.fireChanged();
    SwingUtilities.invokeAndWait(() -> {});
    assertEquals(WDBundle.message("mounted.folder.is.empty"), form.getCurrentWarning());
    assertEquals(AccessType.MOUNT, changes.get(0).getFileTransferConfig().getAccessType());
    assertTrue(form.isModified());
    // Before apply, the edit has not reached the stored credentials.
    assertEquals(new Credentials("deployer", "secret"), WebDeploymentCredentialHelper.getCredentials(server));

    form.apply();
    assertEquals(AccessType.MOUNT, server.getFileTransferConfig().getAccessType());
    assertNull(server.getFileTransferConfig().getHost());
    assertNull(WebDeploymentCredentialHelper.getCredentials(server));
  }
}
