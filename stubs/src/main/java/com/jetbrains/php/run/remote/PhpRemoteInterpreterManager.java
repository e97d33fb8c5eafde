// Stand-in for the PHP plug-in's entry point to remote interpreters, which the remote interpreter plug-in implements as an application service.
package com.jetbrains.php.run.remote;

import com.google.common.base.Function;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.remote.RemoteConnectionCredentialsWrapper;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.remote.RemoteSdkCredentialsProducer;

public abstract class PhpRemoteInterpreterManager {
  /** The registered implementation, or null without the remote interpreter plug-in. */
  public static PhpRemoteInterpreterManager getInstance() {
    return ServiceManager.getService(PhpRemoteInterpreterManager.class);
  }

  /** Produces the login of the wrapper's connection, made into a remote SDK login by the function. */
  public abstract <T extends RemoteSdkCredentials> RemoteSdkCredentialsProducer<T> getRemoteSdkCredentialsProducer(
    Function<RemoteCredentials, T> credentialsTransformer, RemoteConnectionCredentialsWrapper connectionWrapper);

  /** The local-to-remote path mappings of the interpreter's SDK data. */
  public abstract com.intellij.util.PathMappingSettings createPathMappings(com.intellij.openapi.project.Project project,
                                                                          com.jetbrains.php.config.interpreters.PhpSdkAdditionalData data);
}
