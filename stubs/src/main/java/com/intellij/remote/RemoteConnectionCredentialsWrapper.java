// Stand-in for the host's holder of a remote SDK's one connection (SSH, Vagrant or deployment server): its id (the SDK home's prefix), key and saving.
package com.intellij.remote;

import org.jdom.Element;

public class RemoteConnectionCredentialsWrapper {
  private Object myCredentials;

  public void setPlainSshCredentials(RemoteCredentialsHolder credentials) {
    myCredentials = credentials;
  }

  public void setVagrantConnectionType(VagrantBasedCredentialsHolder credentials) {
    myCredentials = credentials;
  }

  public void setWebDeploymentCredentials(WebDeploymentCredentialsHolder credentials) {
    myCredentials = credentials;
  }

  /**
   * Without credentials this stub calls none of the acceptor's methods and returns, while the
   * host's wrapper throws the unknownConnectionType exception instead.
   */
  public void switchType(RemoteSdkConnectionAcceptor acceptor) {
    if (myCredentials instanceof RemoteCredentialsHolder) acceptor.ssh((RemoteCredentialsHolder)myCredentials);
    else if (myCredentials instanceof VagrantBasedCredentialsHolder) acceptor.vagrant((VagrantBasedCredentialsHolder)myCredentials);
    else if (myCredentials instanceof WebDeploymentCredentialsHolder) acceptor.deployment((WebDeploymentCredentialsHolder)myCredentials);
  }

  /** ssh://user@host:port, vagrant://[folder] or sftp://[server id]. */
  public String getId() {
    if (myCredentials instanceof RemoteCredentialsHolder) return RemoteCredentialsHolder.getCredentialsString((RemoteCredentials)myCredentials);
    if (myCredentials instanceof VagrantBasedCredentialsHolder) return "vagrant://[" + ((VagrantBasedCredentialsHolder)myCredentials).getVagrantFolder() + "]";
    if (myCredentials instanceof WebDeploymentCredentialsHolder) return "sftp://[" + ((WebDeploymentCredentialsHolder)myCredentials).getWebServerConfigId() + "]";
    throw unknownConnectionType();
  }

  /** Equal for connections to the same place. */
  public Object getConnectionKey() {
    // Without credentials this stub gives null, so two empty wrappers are equal. With credentials
    // it gives the id string. The host's wrapper throws unknownConnectionType when empty and
    // returns the credentials holder itself as the key.
    return myCredentials == null ? null : getId();
  }

  public void save(Element element) {
    if (myCredentials instanceof RemoteCredentialsHolder) ((RemoteCredentialsHolder)myCredentials).save(element);
    else if (myCredentials instanceof VagrantBasedCredentialsHolder) ((VagrantBasedCredentialsHolder)myCredentials).save(element);
    else if (myCredentials instanceof WebDeploymentCredentialsHolder) ((WebDeploymentCredentialsHolder)myCredentials).save(element);
  }

  public static IllegalStateException unknownConnectionType() {
    return new IllegalStateException("Unknown connection type");
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof RemoteConnectionCredentialsWrapper &&
           java.util.Objects.equals(getConnectionKey(), ((RemoteConnectionCredentialsWrapper)o).getConnectionKey());
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hashCode(getConnectionKey());
  }
}
