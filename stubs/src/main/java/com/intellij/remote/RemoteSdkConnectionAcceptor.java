// Stand-in for the host's visitor of a remote SDK connection: one method per kind.
package com.intellij.remote;

public interface RemoteSdkConnectionAcceptor {
  void ssh(RemoteCredentialsHolder cred);

  void vagrant(VagrantBasedCredentialsHolder cred);

  void deployment(WebDeploymentCredentialsHolder cred);
}
