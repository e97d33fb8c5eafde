// Stand-in for the host's remote SDK login builder: copies the connection fields.
package com.intellij.remote;

public class RemoteSdkCredentialsBuilder {
  public static void copyCredentials(RemoteCredentials from, MutableRemoteCredentials to) {
    to.setHost(from.getHost());
    to.setPort(from.getPort());
    to.setAnonymous(from.isAnonymous());
    to.setUserName(from.getUserName());
    to.setPassword(from.getPassword());
    to.setUseKeyPair(from.isUseKeyPair());
    to.setPrivateKeyFile(from.getPrivateKeyFile());
    to.setKnownHostsFile(from.getKnownHostsFile());
    to.setPassphrase(from.getPassphrase());
    to.setStorePassword(from.isStorePassword());
    to.setStorePassphrase(from.isStorePassphrase());
  }
}
