// Stand-in for the host's remote credentials interface: the connection fields of an SSH/FTP login.
package com.intellij.remote;

public interface RemoteCredentials {
  String getHost();

  int getPort();

  String getLiteralPort();

  String getUserName();

  String getPassword();

  String getPassphrase();

  boolean isUseKeyPair();

  String getPrivateKeyFile();

  String getKnownHostsFile();

  boolean isAnonymous();

  boolean isStorePassword();

  boolean isStorePassphrase();
}
