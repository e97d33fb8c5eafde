/*
 * Supplies remote PHP interpreters with path mappings and login credentials. The credentials
 * producer it returns asks the connection wrapper which kind of connection it holds.
 * connectionCredentials turns that kind into RemoteCredentials, and the caller's transformer maps
 * those to the SDK credentials type. Errors found inside the switch callback are carried out in a
 * Ref and rethrown as ExecutionException once the callback returns.
 */
package com.jetbrains.php.remote;

import com.google.common.base.Function;
import com.intellij.execution.ExecutionException;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.remote.RemoteConnectionCredentialsWrapper;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteCredentialsHolder;
import com.intellij.remote.RemoteSdkConnectionAcceptor;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.remote.RemoteSdkCredentialsProducer;
import com.intellij.remote.VagrantBasedCredentialsHolder;
import com.intellij.remote.VagrantSupport;
import com.intellij.remote.WebDeploymentCredentialsHolder;
import com.intellij.util.Consumer;
import com.intellij.util.PathMappingSettings;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;
import com.jetbrains.php.run.remote.PhpRemoteInterpreterManager;
import com.jetbrains.plugins.webDeployment.config.WebDeploymentCredentialHelper;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Remote interpreters of this plug-in: the login of an SDK's connection is the SSH login itself,
 * the Vagrant instance's login from vagrant, or the deployment server's login.
 */
public class PhpRemoteInterpreterManagerImpl extends PhpRemoteInterpreterManager {
  private static final Logger LOG = Logger.getInstance(PhpRemoteInterpreterManagerImpl.class);

  /** The SDK's own mappings for a remote interpreter; none for another. */
  @Override
  public PathMappingSettings createPathMappings(Project project, PhpSdkAdditionalData data) {
    // A new settings object is made on each call. For data that is not remote, or remote data with
    // no mappings, it is returned empty.
    PathMappingSettings mappings = new PathMappingSettings();
    if (data instanceof PhpRemoteSdkAdditionalData && ((PhpRemoteSdkAdditionalData)data).getPathMappings() != null) {
      mappings.addAll(((PhpRemoteSdkAdditionalData)data).getPathMappings());
    }
    return mappings;
  }

  @Override
  public <T extends RemoteSdkCredentials> RemoteSdkCredentialsProducer<T> getRemoteSdkCredentialsProducer(
    final Function<RemoteCredentials, T> credentialsTransformer, final RemoteConnectionCredentialsWrapper connectionWrapper) {
    return new RemoteSdkCredentialsProducer<T>() {
      @Override
      public T getRemoteSdkCredentials() throws InterruptedException {
        try {
          return getRemoteSdkCredentials(true);
        }
        catch (ExecutionException e) {
          throw new IllegalStateException(e.getMessage(), e);
        }
      }

      @Override
      public T getRemoteSdkCredentials(boolean allowSynchronousInteraction) throws ExecutionException {
        // Credentials are looked up afresh on each call and passed through the caller's
        // transformer.
        return credentialsTransformer.apply(connectionCredentials(connectionWrapper));
      }

      @Override
      public void produceRemoteSdkCredentials(Consumer<T> consumer) {
        // The consumer form defaults to no synchronous interaction.
        produceRemoteSdkCredentials(false, consumer);
      }

      @Override
      public void produceRemoteSdkCredentials(boolean allowSynchronousInteraction, Consumer<T> consumer) {
        try {
          // The consumer is called only when credentials were found. On failure it is never called
          // and only a warning is logged, so callers must not count on being called.
          consumer.consume(getRemoteSdkCredentials(allowSynchronousInteraction));
        }
        catch (ExecutionException e) {
          LOG.warn("Can't get connection credentials: " + e.getMessage());
        }
      }
    };
  }

  /**
   * SSH gives the held credentials as they are. Vagrant asks the Vagrant support for the instance
   * in the given folder. Deployment looks the server up by id and reads its login.
   */
  private static RemoteCredentials connectionCredentials(RemoteConnectionCredentialsWrapper connectionWrapper) throws ExecutionException {
    final Ref<RemoteCredentials> result = Ref.create();
    final Ref<String> error = Ref.create();
    // switchType calls the acceptor method for the wrapper's kind. Because those methods return
    // void, results leave the anonymous class through the two Refs.
    connectionWrapper.switchType(new RemoteSdkConnectionAcceptor() {
      @Override
      public void ssh(@NotNull RemoteCredentialsHolder cred) {
        result.set(cred);
      }

      @Override
      public void vagrant(@NotNull VagrantBasedCredentialsHolder cred) {
        VagrantSupport vagrantSupport = VagrantSupport.getInstance();
        // Vagrant support can be absent, in which case getInstance gives null and the error is
        // recorded instead.
        if (vagrantSupport == null) {
          error.set("Vagrant support is not installed");
          return;
        }
        try {
          result.set(vagrantSupport.getCredentials(cred.getVagrantFolder()));
        }
        catch (IOException e) {
          error.set(e.getMessage());
        }
      }

      @Override
      public void deployment(@NotNull WebDeploymentCredentialsHolder cred) {
        // The server is looked up by id, and its name is used only in the error message.
        WebServerConfig server = WebServersConfigManager.getInstance().findServer(cred.getWebServerConfigId());
        if (server == null) {
          error.set("Deployment server '" + cred.getWebServerConfigName() + "' is not found");
          return;
        }
        result.set(WebDeploymentCredentialHelper.getRemoteCredentials(server));
      }
    });
    // error is set only on paths that leave result unset, so checking it first reports the real
    // cause.
    if (!error.isNull()) throw new ExecutionException(error.get());
    // No error and no result means no branch produced credentials, for example a kind outside
    // these three or a lookup that returned null. That case is reported as an unknown connection
    // type.
    if (result.isNull()) throw RemoteConnectionCredentialsWrapper.unknownConnectionType();
    return result.get();
  }
}
