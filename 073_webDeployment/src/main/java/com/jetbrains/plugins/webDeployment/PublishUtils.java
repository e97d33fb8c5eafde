package com.jetbrains.plugins.webDeployment;

import com.jetbrains.plugins.webDeployment.config.FileTransferConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnection;
import com.jetbrains.plugins.webDeployment.connections.RemoteConnectionManager;

import java.awt.Component;

import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;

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

  /** The message of the exception; in detail, with the messages of its causes. */
  public static String getMessage(FileSystemException e, boolean detailed) {
    StringBuilder result = new StringBuilder(String.valueOf(e.getMessage()));
    for (Throwable cause = e.getCause(); detailed && cause != null && cause != cause.getCause(); cause = cause.getCause()) {
      if (cause.getMessage() != null) result.append(": ").append(cause.getMessage());
    }
    return result.toString();
  }
}
