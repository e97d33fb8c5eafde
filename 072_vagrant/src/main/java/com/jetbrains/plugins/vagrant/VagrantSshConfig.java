/*
 * Holds the SSH connection details for one Vagrant instance folder, read from OpenSSH-style "Key
 * value" lines, and converts them into the platform's RemoteCredentials. parse fills a new
 * instance from the lines through the setters. createRemoteCredentials and toRemoteCredentials
 * then copy the host, port, user, authentication mode and key file into a RemoteCredentialsHolder.
 * The other parsed fields stay only on this object.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteCredentialsHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VagrantSshConfig {
  private String myHost;
  private String myUser;
  private String myPort;
  private String myUserKnownHostsFile;
  /**
   * True when the StrictHostKeyChecking line's value is exactly "yes".
   */
  private boolean myStringHostKeyChecking;
  private boolean myPasswordAuthentication;
  private String myIdentityFilePath;
  private boolean myIdentitiesOnly;
  private final String myInstanceFolder;

  public VagrantSshConfig(String instanceFolder) {
    myInstanceFolder = instanceFolder;
  }

  public String getInstanceFolder() {
    return myInstanceFolder;
  }

  public static RemoteCredentials createRemoteCredentials(VagrantSshConfig config) {
    RemoteCredentialsHolder credentials = new RemoteCredentialsHolder();
    credentials.setHost(config.getHost());
    // The port is kept as text; a missing or non-numeric value becomes 0 here.
    credentials.setPort(StringUtil.parseInt(config.getPort(), 0));
    credentials.setUserName(config.getUser());
    // Key-pair authentication is used unless PasswordAuthentication was "yes".
    credentials.setUseKeyPair(!config.isPasswordAuthentication());
    credentials.setPrivateKeyFile(config.getIdentityFilePath());
    return credentials;
  }

  public String getHost() {
    return myHost;
  }

  public void setHost(String host) {
    myHost = host;
  }

  public String getUser() {
    return myUser;
  }

  public void setUser(String user) {
    myUser = user;
  }

  public String getPort() {
    return myPort;
  }

  public void setPort(String port) {
    myPort = port;
  }

  public String getUserKnownHostsFile() {
    return myUserKnownHostsFile;
  }

  public void setUserKnownHostsFile(String userKnownHostsFile) {
    myUserKnownHostsFile = userKnownHostsFile;
  }

  public boolean isStringHostKeyChecking() {
    return myStringHostKeyChecking;
  }

  public void setStringHostKeyChecking(boolean stringHostKeyChecking) {
    myStringHostKeyChecking = stringHostKeyChecking;
  }

  public boolean isPasswordAuthentication() {
    return myPasswordAuthentication;
  }

  public void setPasswordAuthentication(boolean passwordAuthentication) {
    myPasswordAuthentication = passwordAuthentication;
  }

  public String getIdentityFilePath() {
    return myIdentityFilePath;
  }

  public void setIdentityFilePath(String identityFilePath) {
    myIdentityFilePath = identityFilePath;
  }

  public boolean isIdentitiesOnly() {
    return myIdentitiesOnly;
  }

  public void setIdentitiesOnly(boolean identitiesOnly) {
    myIdentitiesOnly = identitiesOnly;
  }

  /**
   * Lines are trimmed and matched by prefix, and the first matching branch wins. A key seen twice
   * keeps its last value, and unknown keys are skipped.
   */
  public static VagrantSshConfig parse(String instanceFolder, List<String> lines) {
    VagrantSshConfig result = new VagrantSshConfig(instanceFolder);
    for (String line : lines) {
      if (starts(line, "HostName")) {
        result.setHost(value(line));
      } else if (starts(line, "User ")) {
        result.setUser(value(line));
      } else if (starts(line, "Port")) {
        try {
          result.setPort(value(line));
        } catch (Exception ignored) {
        }
      } else if (starts(line, "UserKnownHostsFile")) {
        result.setUserKnownHostsFile(value(line));
      } else if (starts(line, "StrictHostKeyChecking")) {
        // Any value other than exactly "yes", including "no" or a missing value, gives false.
        result.setStringHostKeyChecking("yes".equals(value(line)));
      } else if (starts(line, "PasswordAuthentication")) {
        result.setPasswordAuthentication("yes".equals(value(line)));
      } else if (starts(line, "IdentityFile")) {
        result.setIdentityFilePath(value(line));
      } else if (starts(line, "IdentitiesOnly")) {
        result.setIdentitiesOnly("yes".equals(value(line)));
      }
    }
    return result;
  }

  private static boolean starts(String line, String text) {
    return line.trim().startsWith(text);
  }

  @Nullable
  private static String value(String line) {
    line = line.trim();
    // Only a space separates key from value: "  Port 2222 " gives "2222", while a bare "Port", or
    // one whose value follows a tab, gives null.
    int ind = line.indexOf(" ");
    if (ind == -1) return null;
    return line.substring(ind + 1).trim();
  }

  @NotNull
  public RemoteCredentials toRemoteCredentials() {
    RemoteCredentials credentials = createRemoteCredentials(this);
    if (credentials == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/plugins/vagrant/VagrantSshConfig.toRemoteCredentials must not return null");
    }
    return credentials;
  }
}
