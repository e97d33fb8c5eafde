/*
 * Holds the settings for a PHP interpreter reached over a remote connection: SSH, Vagrant or a
 * deployment server. The settings live in two places, a credentials wrapper for the connection and
 * a properties holder for interpreter, helpers, roots, path mappings and validity. Callers get
 * usable credentials through a producer from PhpRemoteInterpreterManager, which calls back into
 * createPhpRemoteSdkCredentials to merge the connection with this object's properties. The SDK id
 * is derived from the connection id and the interpreter path, so it cannot be set. save writes
 * both parts under a remote_data child, and loadRemote reads them back, choosing the connection
 * kind from the SDK home path prefix.
 */
package com.jetbrains.php.remote.interpreter;

import com.google.common.base.Function;
import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.remote.CredentialsType;
import com.intellij.remote.RemoteConnectionCredentialsWrapper;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.RemoteCredentialsHolder;
import com.intellij.remote.RemoteSdkAdditionalData;
import com.intellij.remote.RemoteSdkConnectionAcceptor;
import com.intellij.remote.RemoteSdkCredentials;
import com.intellij.remote.RemoteSdkCredentialsBuilder;
import com.intellij.remote.RemoteSdkCredentialsHolder;
import com.intellij.remote.RemoteSdkCredentialsProducer;
import com.intellij.remote.RemoteSdkPropertiesHolder;
import com.intellij.remote.VagrantBasedCredentialsHolder;
import com.intellij.remote.WebDeploymentCredentialsHolder;
import com.intellij.util.Consumer;
import com.intellij.util.PathMappingSettings;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.config.interpreters.PhpSdkAdditionalData;
import com.jetbrains.php.run.remote.PhpRemoteInterpreterManager;
import com.jetbrains.plugins.webDeployment.config.AccessType;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.util.List;

import javax.swing.JComponent;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpRemoteSdkAdditionalData extends PhpSdkAdditionalData implements RemoteSdkAdditionalData<RemoteSdkCredentials> {

  /**
   * These label strings are only passed as the value name into the validation message; they are
   * not used as XML keys.
   */
  private static final String REMOTE_HOST = "Remote host";

  private static final String REMOTE_PORT = "Remote port";

  private static final String VAGRANT_FOLDER = "Vagrant folder";

  private static final String DEPLOYMENT_SERVER = "Deployment SFTP server";

  private static final String REMOTE_INTERPRETER = "Remote interpreter path";

  private static final String REMOTE_HELPER = "Remote helper path";

  /**
   * Passed both to the properties holder and to every credentials holder built in
   * createPhpRemoteSdkCredentials, so the two agree on the helpers folder name.
   */
  private static final String HELPERS_DIR = ".phpstorm_helpers";

  /**
   * Name of the child element that save writes and loadRemote reads.
   */
  public static final String REMOTE_DATA = "remote_data";

  /**
   * Holds whichever connection kind was last set through the three setters, and switchType
   * dispatches to the acceptor method for that kind.
   */
  private final RemoteConnectionCredentialsWrapper myRemoteConnectionCredentialsWrapper = new RemoteConnectionCredentialsWrapper();
  private final RemoteSdkPropertiesHolder myRemoteSdkProperties = new RemoteSdkPropertiesHolder(HELPERS_DIR);
  /**
   * Kept here rather than in the properties holder, so copyToRemote copies it explicitly and
   * createPhpRemoteSdkCredentials passes it on.
   */
  private boolean myInitialized;

  public PhpRemoteSdkAdditionalData() {
    super();
  }
  /**
   * loadRemote uses this constructor with the interpreter path cut out of the SDK home path.
   */
  public PhpRemoteSdkAdditionalData(@NotNull String interpreterPath) {
    super();
    setInterpreterPath(interpreterPath);
  }

  /**
   * Throws IllegalStateException when no manager instance exists. The function handed to the
   * producer turns raw connection credentials into SDK credentials that also carry this object's
   * properties, flags and id.
   */
  private RemoteSdkCredentialsProducer<RemoteSdkCredentials> getProducer() {
    PhpRemoteInterpreterManager manager = PhpRemoteInterpreterManager.getInstance();
    if (manager == null) {
      throw new IllegalStateException("Remote interpreter can't be executed. Please enable the PHP Remote Interpreter plugin.");
    }
    return manager.getRemoteSdkCredentialsProducer(
      new Function<RemoteCredentials, RemoteSdkCredentials>() {
        @Override
        public RemoteSdkCredentials apply(RemoteCredentials credentials) {
          return createPhpRemoteSdkCredentials(credentials);
        }
      },
      myRemoteConnectionCredentialsWrapper);
  }

  public void setVagrantConnectionType(@NotNull VagrantBasedCredentialsHolder vagrantBasedCredentials) {
    myRemoteConnectionCredentialsWrapper.setVagrantConnectionType(vagrantBasedCredentials);
  }

  public void setSshCredentials(@NotNull RemoteCredentialsHolder credentials) {
    myRemoteConnectionCredentialsWrapper.setPlainSshCredentials(credentials);
  }

  public void setDeploymentConnectionType(@NotNull WebDeploymentCredentialsHolder credentials) {
    myRemoteConnectionCredentialsWrapper.setWebDeploymentCredentials(credentials);
  }

  /**
   * The result is whatever the acceptor branch called by the wrapper stores. If switchType calls
   * no branch, the Ref's initial null is returned.
   */
  public CredentialsType getRemoteConnectionType() {
    final Ref<CredentialsType> result = Ref.create();
    myRemoteConnectionCredentialsWrapper.switchType(
      new RemoteSdkConnectionAcceptor() {
        @Override
        public void ssh(@NotNull RemoteCredentialsHolder cred) {
          result.set(CredentialsType.SSH_HOST);
        }

        @Override
        public void vagrant(@NotNull VagrantBasedCredentialsHolder cred) {
          result.set(CredentialsType.VAGRANT);
        }

        @Override
        public void deployment(@NotNull WebDeploymentCredentialsHolder cred) {
          result.set(CredentialsType.WEB_DEPLOYMENT);
        }
      });
    return result.get();
  }

  public void switchOnConnectionType(@NotNull RemoteSdkConnectionAcceptor acceptor) {
    myRemoteConnectionCredentialsWrapper.switchType(acceptor);
  }

  /**
   * Builds a fresh holder on each call: the connection fields are copied first, then the remote
   * properties, then the initialized and valid flags and the derived id. With a connection id X
   * and interpreter path /usr/bin/php, the id set here is X/usr/bin/php.
   */
  private RemoteSdkCredentials createPhpRemoteSdkCredentials(@NotNull RemoteCredentials credentials) {
    RemoteSdkCredentialsHolder res = new RemoteSdkCredentialsHolder(HELPERS_DIR);
    RemoteSdkCredentialsBuilder.copyCredentials(credentials, res);
    myRemoteSdkProperties.copyTo(res);
    res.setInitialized(isInitialized());
    res.setValid(isValid());
    res.setSdkId(getSdkId());
    return res;
  }

  public String getInterpreterPath() {
    return myRemoteSdkProperties.getInterpreterPath();
  }

  public void setInterpreterPath(String interpreterPath) {
    myRemoteSdkProperties.setInterpreterPath(interpreterPath);
  }

  public String getHelpersPath() {
    return myRemoteSdkProperties.getHelpersPath();
  }

  public void setHelpersPath(String helpersPath) {
    myRemoteSdkProperties.setHelpersPath(helpersPath);
  }

  public String getDefaultHelpersName() {
    return myRemoteSdkProperties.getDefaultHelpersName();
  }

  public void addRemoteRoot(String remoteRoot) {
    myRemoteSdkProperties.addRemoteRoot(remoteRoot);
  }

  public void clearRemoteRoots() {
    myRemoteSdkProperties.clearRemoteRoots();
  }

  public List<String> getRemoteRoots() {
    return myRemoteSdkProperties.getRemoteRoots();
  }

  public void setRemoteRoots(List<String> remoteRoots) {
    myRemoteSdkProperties.setRemoteRoots(remoteRoots);
  }

  /**
   * The assert only runs when assertions are enabled; with them off, a null from the holder would
   * be returned despite the annotation.
   */
  @NotNull
  public PathMappingSettings getPathMappings() {
    PathMappingSettings pathMappings = myRemoteSdkProperties.getPathMappings();
    assert pathMappings != null;
    return pathMappings;
  }

  public void setPathMappings(@Nullable PathMappingSettings pathMappings) {
    myRemoteSdkProperties.setPathMappings(pathMappings);
  }

  public boolean isHelpersVersionChecked() {
    return myRemoteSdkProperties.isHelpersVersionChecked();
  }

  public void setHelpersVersionChecked(boolean helpersVersionChecked) {
    myRemoteSdkProperties.setHelpersVersionChecked(helpersVersionChecked);
  }

  /**
   * The id is always computed in getSdkId, so any attempt to set it fails.
   */
  @Override
  public void setSdkId(String sdkId) {
    throw new IllegalStateException("sdkId in this class is constructed based on fields, so it can't be set");
  }

  public String getSdkId() {
    return constructSdkID(myRemoteConnectionCredentialsWrapper, myRemoteSdkProperties);
  }

  /**
   * Plain concatenation with no separator, so a change of either the connection or the interpreter
   * path changes the id.
   */
  private static String constructSdkID(@NotNull RemoteConnectionCredentialsWrapper remoteConnectionCredentialsWrapper,
                                       @NotNull RemoteSdkPropertiesHolder properties) {
    return remoteConnectionCredentialsWrapper.getId() + properties.getInterpreterPath();
  }

  /**
   * The full path is the same string as the SDK id: connection id followed by interpreter path.
   */
  public String getFullInterpreterPath() {
    return getSdkId();
  }

  public boolean isInitialized() {
    return myInitialized;
  }

  public void setInitialized(boolean initialized) {
    this.myInitialized = initialized;
  }

  public boolean isValid() {
    return myRemoteSdkProperties.isValid();
  }

  public void setValid(boolean valid) {
    myRemoteSdkProperties.setValid(valid);
  }

  /**
   * Same as the overload below but without the interaction flag; both delegate to a freshly
   * obtained producer.
   */
  @Deprecated
  public RemoteSdkCredentials getRemoteSdkCredentials() throws InterruptedException{
    return getProducer().getRemoteSdkCredentials();
  }

  public RemoteSdkCredentials getRemoteSdkCredentials(final boolean allowSynchronousInteraction)
    throws InterruptedException, ExecutionException {
    return getProducer().getRemoteSdkCredentials(allowSynchronousInteraction);
  }

  /**
   * Compares only the connection wrappers, ignoring the interpreter path and other properties. A
   * null argument causes a NullPointerException.
   */
  public boolean connectionEquals(PhpRemoteSdkAdditionalData data) {
    return myRemoteConnectionCredentialsWrapper.equals(data.myRemoteConnectionCredentialsWrapper);
  }

  /**
   * The key comes from the connection alone, so two interpreters on the same connection share it.
   */
  public Object getRemoteSdkDataKey() {
    return myRemoteConnectionCredentialsWrapper.getConnectionKey();
  }

  public void produceRemoteSdkCredentials(@NotNull Consumer<RemoteSdkCredentials> remoteSdkCredentialsConsumer) {
    getProducer().produceRemoteSdkCredentials(remoteSdkCredentialsConsumer);
  }

  public void produceRemoteSdkCredentials(final boolean allowSynchronousInteraction, @NotNull Consumer<RemoteSdkCredentials> remoteSdkCredentialsConsumer) {
    getProducer().produceRemoteSdkCredentials(allowSynchronousInteraction, remoteSdkCredentialsConsumer);
  }

  /**
   * No extra initialization step is performed.
   */
  public void completeInitialization() {}


  /**
   * Checks the connection first, then the interpreter path, then the base class, and returns the
   * first message found or null when all pass. For SSH an empty host is reported before the port
   * is checked, and a port of 0 or below fails. A deployment server must exist and use SFTP
   * access.
   */
  @Override
  @Nullable
  public String validate(@Nullable final Project project, @Nullable final JComponent parent) {
    final Ref<String> error = new Ref<String>(null);
    myRemoteConnectionCredentialsWrapper.switchType(new RemoteSdkConnectionAcceptor() {
      @Override
      public void ssh(@NotNull RemoteCredentialsHolder cred) {
        if (StringUtil.isEmpty(cred.getHost())) {
          error.set(PhpBundle.message("validation.value.is.not.specified.or.invalid.press.fix.project.configuration",
                                      REMOTE_HOST));
        }
        else if (cred.getPort() <= 0) {
          error.set(PhpBundle.message("validation.value.is.not.specified.or.invalid.press.fix.project.configuration",
                                      REMOTE_PORT));
        }
      }

      @Override
      public void vagrant(@NotNull VagrantBasedCredentialsHolder cred) {
        if (StringUtil.isEmpty(cred.getVagrantFolder())) {
          error.set(PhpBundle.message("validation.value.is.not.specified.or.invalid.press.fix.project.configuration",
                                      VAGRANT_FOLDER));
        }
      }

      @Override
      public void deployment(@NotNull WebDeploymentCredentialsHolder cred) {
        final WebServerConfig server = WebServersConfigManager.getInstance().findServer(cred.getWebServerConfigId());
        // The null check runs first, so a missing server is reported without reading its transfer
        // configuration.
        if (server == null || server.getFileTransferConfig().getAccessType() != AccessType.SFTP) {
          error.set(PhpBundle.message("validation.value.is.not.specified.or.invalid.press.fix.project.configuration",
                                      DEPLOYMENT_SERVER));
        }
      }
    });
    // A connection error is returned here, so the interpreter path is only checked once the
    // connection settings pass.
    if (StringUtil.isNotEmpty(error.get())) return error.get();
    if (StringUtil.isEmpty(getInterpreterPath())) {
      return PhpBundle.message("validation.value.is.not.specified.or.invalid.press.fix.project.configuration",
                               REMOTE_INTERPRETER);
    }
    return super.validate(project, parent);
  }

  /**
   * The base class writes its state into the root first, then connection and remote properties go
   * together into one new remote_data child.
   */
  @Override
  public void save(@NotNull final Element rootElement) {
    super.save(rootElement);

    final Element data = new Element(REMOTE_DATA);
    myRemoteConnectionCredentialsWrapper.save(data);
    myRemoteSdkProperties.save(data);

    rootElement.addContent(data);
  }


  @NotNull
  public static PhpRemoteSdkAdditionalData loadRemote(Sdk sdk, @Nullable final Element element) {
    final String path = sdk.getHomePath();
    assert path != null;
    PhpRemoteSdkAdditionalData data = new PhpRemoteSdkAdditionalData(RemoteSdkCredentialsHolder.getInterpreterPathFromFullPath(path));
    // Base class fields are loaded from the same element before the remote part is read.
    load(data, element);

    if (element != null) {
      final Element child = element.getChild(REMOTE_DATA);
      if (child != null) {
        if (path.startsWith("ssh://")) {
          RemoteCredentialsHolder remoteSdkCred = new RemoteCredentialsHolder();
          remoteSdkCred.load(child);
          data.setSshCredentials(remoteSdkCred);
        }
        else if (path.startsWith("vagrant://")) {
          VagrantBasedCredentialsHolder vagrantCred = new VagrantBasedCredentialsHolder();
          vagrantCred.load(child);
          data.setVagrantConnectionType(vagrantCred);
        }
        else if (path.startsWith("sftp://")) {
          WebDeploymentCredentialsHolder deploymentCred = new WebDeploymentCredentialsHolder();
          deploymentCred.load(child);
          data.setDeploymentConnectionType(deploymentCred);
        }
        // Properties are loaded for every prefix, including one that matched none of the three
        // branches.
        data.myRemoteSdkProperties.load(child);
      }
    }

    // Always true, since data was assigned by the constructor above.
    assert data != null;
    return data;
  }

  /**
   * Starts from an empty instance and fills it through copyToRemote, so a clone and a copy made
   * with copyToRemote hold the same fields.
   */
  @Override
  @Nullable
  public PhpRemoteSdkAdditionalData clone() {
    PhpRemoteSdkAdditionalData copy = new PhpRemoteSdkAdditionalData();
    copyToRemote(copy);
    return copy;
  }

  /**
   * Copies the base fields, the initialized flag and the properties, then sets the connection on
   * the copy through the setter that matches this object's current kind.
   */
  public void copyToRemote(@NotNull final PhpRemoteSdkAdditionalData copy) {
    copyTo(copy);

    copy.myInitialized = myInitialized;

    myRemoteSdkProperties.copyTo(copy.myRemoteSdkProperties);

    switchOnConnectionType(new RemoteSdkConnectionAcceptor() {
      @Override
      public void ssh(@NotNull RemoteCredentialsHolder cred) {
        copy.setSshCredentials(cred);
      }

      @Override
      public void vagrant(@NotNull VagrantBasedCredentialsHolder cred) {
        copy.setVagrantConnectionType(cred);
      }

      @Override
      public void deployment(@NotNull WebDeploymentCredentialsHolder cred) {
        copy.setDeploymentConnectionType(cred);
      }
    });
  }

  /**
   * Equality requires the same runtime class, equal properties, equal connection wrappers and
   * equal base fields. The initialized flag is not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final PhpRemoteSdkAdditionalData data = (PhpRemoteSdkAdditionalData)o;

    if (!myRemoteSdkProperties.equals(data.myRemoteSdkProperties)) return false;
    if (!myRemoteConnectionCredentialsWrapper.equals(data.myRemoteConnectionCredentialsWrapper)) return false;

    return super.equals(o);
  }

  /**
   * Combines the same three parts as equals, in the same order with multiplier 31, so equal
   * objects give equal hashes.
   */
  @Override
  public int hashCode() {
    int result = myRemoteSdkProperties.hashCode();
    result = 31 * result + myRemoteConnectionCredentialsWrapper.hashCode();
    result = 31 * result + super.hashCode();
    return result;
  }
}
