package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteCredentials;
import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebDeploymentCredentialHelper;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;
import com.jetbrains.plugins.webDeployment.ui.auth.AuthHelper;

import java.awt.Component;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.jetbrains.annotations.Nullable;

public class PublishUtils {
  private PublishUtils() {
  }

  /**
   * Connects to the server and reads its root; with checkRootFolder the configured root folder must
   * exist too. Returns the path of the server's root.
   */
  public static String testConnection(WebServerConfig server, Component component, String title, boolean checkRootFolder)
    throws FileSystemException {
    RemoteConnection connection =
      RemoteConnectionManager.getInstance().openConnection(component, title, server, FileTransferConfig.Origin.ForceRoot, null, null);
    try {
      FileObject root = connection.getRoot();
      if (!root.exists()) throw new FileSystemException("Root folder not found: " + server.getPresentablePath(root));
      if (checkRootFolder && !connection.resolve(server.getRootPath()).exists()) {
        throw new FileSystemException("Root folder not found: " + server.getRootPath().path);
      }
      return server.getPresentablePath(root);
    }
    finally {
      connection.close();
    }
  }

  /**
   * True when the server's login is known: the config carries a user name and the secret of its
   * mode, or the deployment login (password safe, else a login dialog) gives them; what the dialog
   * gives is put into the config.
   */
  public static boolean ensureAuthSpecified(WebServerConfig server, @Nullable Project project, boolean ignored) {
    return hasOwnCredentials(server) || AuthHelper.ensureAuthSpecified(server, project) && takeCredentials(server);
  }

  public static boolean ensureAuthSpecified(WebServerConfig server, Component component, boolean ignored) {
    return hasOwnCredentials(server) || AuthHelper.ensureAuthSpecified(null, server, component) && takeCredentials(server);
  }

  private static boolean hasOwnCredentials(WebServerConfig server) {
    FileTransferConfig config = server.getFileTransferConfig();
    return !StringUtil.isEmpty(config.getUserName()) && (config.isUseKeyPair() ? config.getPassphrase() : config.getPassword()) != null;
  }

  private static boolean takeCredentials(WebServerConfig server) {
    RemoteCredentials credentials = WebDeploymentCredentialHelper.getRemoteCredentials(server);
    FileTransferConfig config = server.getFileTransferConfig();
    config.setUserName(credentials.getUserName());
    config.setPassword(credentials.getPassword());
    config.setPassphrase(credentials.getPassphrase());
    return true;
  }

  /** True when the server refused the login (JSch's "Auth fail" anywhere in the causes). */
  public static boolean isAuthFail(FileSystemException e) {
    for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
      if (t.getMessage() != null && t.getMessage().contains("Auth fail")) return true;
    }
    return false;
  }

  /** Forgets the secrets that are not to be stored, so the next login asks again. */
  public static void clearPasswordIfNotStored(FileTransferConfig config) {
    if (config.getPasswordState() != FileTransferConfig.PasswordState.Store) config.setPassword(null);
    if (config.getPassphraseState() != FileTransferConfig.PasswordState.Store) config.setPassphrase(null);
  }

  /** The message of the exception; in detail, with the messages of its causes. */
  public static String getMessage(FileSystemException e, boolean detailed) {
    StringBuilder result = new StringBuilder(String.valueOf(e.getMessage()));
    for (Throwable cause = e.getCause(); detailed && cause != null && cause != cause.getCause(); cause = cause.getCause()) {
      if (cause.getMessage() != null) result.append(": ").append(cause.getMessage());
    }
    return result.toString();
  }
}
