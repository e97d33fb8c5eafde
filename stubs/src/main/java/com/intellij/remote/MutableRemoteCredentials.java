// Stand-in for the host's mutable remote credentials: the setters of the connection fields.
package com.intellij.remote;

public interface MutableRemoteCredentials extends RemoteCredentials {
  void setHost(String host);

  void setPort(int port);

  void setUserName(String userName);

  void setPassword(String password);

  void setPassphrase(String passphrase);

  void setUseKeyPair(boolean useKeyPair);

  void setPrivateKeyFile(String privateKeyFile);

  void setKnownHostsFile(String knownHostsFile);

  void setAnonymous(boolean anonymous);

  void setStorePassword(boolean storePassword);

  void setStorePassphrase(boolean storePassphrase);
}
