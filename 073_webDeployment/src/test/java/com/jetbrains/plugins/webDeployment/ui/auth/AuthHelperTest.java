/*
 * Tests when a server counts as having login data, and the login dialog that gathers it. The first
 * test fills the dialog's password and text fields, confirms it, and saves what it returns. After
 * that the server has credentials and needs no further prompt. The second checks the cases that
 * need no password: anonymous FTP, a mounted folder, and an SFTP key pair whose private key file
 * is not encrypted. An encrypted key still counts as missing credentials.
 */
package com.jetbrains.plugins.webDeployment.ui.auth;

import com.intellij.idea.HostProject;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.KeyPair;
import com.jetbrains.plugins.webDeployment.ConnectionOwnerFactory;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.WebDeploymentCredentialHelper;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class AuthHelperTest {
  /**
   * Sets only the host, leaving the access type as the config creates it.
   */
  private static WebServerConfig ftp(String id) {
    WebServerConfig server = new WebServerConfig(id, id);
    server.getFileTransferConfig().setHost("example.test");
    return server;
  }

  @Test
  void loginDialogStoresWhatTheUserEnters() {
    WebServerConfig server = ftp("auth-1");
    assertFalse(AuthHelper.hasCredentials(server));
    LoginDialog dialog = LoginDialog.createInstance(server, ConnectionOwnerFactory.createConnectionOwner(new HostProject("p", "/")), false);
    boolean[] ok = new boolean[1];
    // The result completes when the dialog closes, and the one-element array lets the lambda
    // record the outcome.
    dialog.showAndGetResult().done(result -> ok[0] = result);
    for (Component c : ((Container)dialog.createCenterPanel()).getComponents()) {
      // JPasswordField extends JTextField, so it must be checked first, or the password field
      // would get the user name.
      if (c instanceof JPasswordField) ((JPasswordField)c).setText("secret");
      else if (c instanceof JTextField) ((JTextField)c).setText("deployer");
    }
    dialog.doOKAction();
    assertTrue(ok[0]);
    assertEquals("deployer", dialog.getUsername());
    WebDeploymentCredentialHelper.saveCredentials(server, dialog.getUsername(), dialog.getPassword(), !dialog.isSavePassword());
    assertTrue(AuthHelper.hasCredentials(server));
    assertTrue(AuthHelper.ensureAuthSpecified(server, null));
  }

  @Test
  void anonymousMountedAndUnencryptedKeysNeedNoLogin(@TempDir Path dir) throws Exception {
    WebServerConfig anonymous = ftp("auth-2");
    anonymous.getFileTransferConfig().setAnonymous(true);
    assertTrue(AuthHelper.hasCredentials(anonymous));
    WebServerConfig mounted = ftp("auth-3");
    mounted.getFileTransferConfig().setAccessType(AccessType.MOUNT);
    assertTrue(AuthHelper.ensureAuthSpecified(mounted, null));

    WebServerConfig sftp = ftp("auth-4");
    sftp.getFileTransferConfig().setAccessType(AccessType.SFTP);
    sftp.getFileTransferConfig().setUseKeyPair(true);
    KeyPair key = KeyPair.genKeyPair(new JSch(), KeyPair.RSA, 2048);
    key.writePrivateKey(dir.resolve("plain").toString());
    // The same key is written twice, the second copy encrypted with a passphrase, so the two files
    // differ only in encryption.
    key.writePrivateKey(dir.resolve("encrypted").toString(), "phrase".getBytes());
    sftp.getFileTransferConfig().setPrivateKeyFile(dir.resolve("plain").toString());
    assertTrue(AuthHelper.hasCredentials(sftp));
    sftp.getFileTransferConfig().setPrivateKeyFile(dir.resolve("encrypted").toString());
    assertFalse(AuthHelper.hasCredentials(sftp));
  }
}
