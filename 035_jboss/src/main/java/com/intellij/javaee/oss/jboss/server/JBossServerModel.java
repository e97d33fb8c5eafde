/*
 * Abstract base for JBoss server models that picks version-specific behaviour from the handler
 * recognising the configured home. Admin creation, the artifact extension check, the
 * empty-password policy and the client libraries all go through getContribution. getContribution
 * resolves the handler on every call and looks up the contribution registered for its id.
 * createServerAdmin wraps the chosen admin in a JavaeeAdminClientImpl, and the version
 * contributions build that admin with libraries from getLibraries. The domain flag and server
 * group are plain public fields, with accessors used by subclasses and validation.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.admin.JavaeeAdminClientImpl;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.agent.ProcessAgentProxyFactory;
import com.intellij.javaee.oss.agent.ReflectiveThreadAgentProxyFactory;
import com.intellij.javaee.oss.jboss.JBossBundle;
import com.intellij.javaee.oss.jboss.admin.JBoss71AdminServerImpl;
import com.intellij.javaee.oss.jboss.admin.JBoss7AdminServerImpl;
import com.intellij.javaee.oss.jboss.admin.JBossAdminServerImpl;
import com.intellij.javaee.oss.jboss.version.JBossContributionsProvider;
import com.intellij.javaee.oss.jboss.version.JBossVersion6Handler;
import com.intellij.javaee.oss.jboss.version.JBossVersion7Handler;
import com.intellij.javaee.oss.jboss.version.JBossVersionContribution;
import com.intellij.javaee.oss.jboss.version.JBossVersionHandler;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.oss.server.JavaeeServerModel;
import com.intellij.javaee.oss.util.Version;
import com.intellij.javaee.ui.packaging.ExplodedWarArtifactType;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ui.configuration.ModulesConfigurator;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.packaging.artifacts.Artifact;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;

public abstract class JBossServerModel extends JavaeeServerModel {
  /**
   * Per-version strategy; init registers one for each of the version 6 and 7 handler ids and one
   * through addDefault.
   */
  private interface ServerModelContribution extends JBossVersionContribution {
    JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception;

    boolean isExtensionValidationRequired(Artifact artifact);

    boolean isEmptyPasswordAllowed();

    List<File> getSpecificLibraries();
  }

  private static final Logger LOG = Logger.getInstance("#" + JBossServerModel.class.getName());

  @NonNls private static final String JBOSS_LOG_FILE_ID = "JBoss";
  @NonNls private static final String FINAL_REVISION = "Final";

  private static final String MODULES_LIBRARY_NAME = "modules";

  /**
   * Domain mode flag and target server group, which the remote model copies into and out of its
   * persisted data.
   */
  public boolean DOMAIN = false;
  public String SERVER_GROUP = "";

  private JBossContributionsProvider<ServerModelContribution> myContributionsProvider;

  public JBossServerModel() {
    init();
  }

  /**
   * Also called from clone, because each anonymous contribution is bound to the instance that
   * created it.
   */
  private void init() {
    myContributionsProvider = new JBossContributionsProvider<ServerModelContribution>(ServerModelContribution.class);
    myContributionsProvider.add(JBossVersion6Handler.ID, new ServerModelContribution() {
      @Override
      public JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception {
        // Uses an in-thread reflective agent and, through getLibraries, the single client jar
        // listed below.
        return new JBossAdminServerImpl(new ReflectiveThreadAgentProxyFactory(), getLibraries());
      }

      @Override
      public boolean isExtensionValidationRequired(Artifact artifact) {
        // Below major version 5 every artifact is checked, and from 5 on exploded WARs are
        // skipped; for example, 4.2 checks an exploded WAR and 5.1 does not.
        return new Version(getVersion()).getMajor() < 5 || artifact.getArtifactType() != ExplodedWarArtifactType.getInstance();
      }

      @Override
      public boolean isEmptyPasswordAllowed() {
        return false;
      }

      @Override
      public List<File> getSpecificLibraries() {
        return Collections.singletonList(getPathUnderHome("client/jbossall-client.jar"));
      }
    });
    myContributionsProvider.add(JBossVersion7Handler.ID, new ServerModelContribution() {
      @Override
      public JavaeeAdmin createServerAdmin(final JavaeeServerInstance serverInstance) throws Exception {
        Version version = new Version(getVersion());
        int atVersion710 = version.compare(7, 1, 0);
        // && binds tighter than ||, so this is (exactly 7.1.0 with a Final revision) or anything
        // above 7.1.0: 7.1.0.Final and 7.1.1 get the 7.1 admin, while 7.1.0 with another revision
        // and 7.0.2 get the older one.
        final boolean validationSince71final = atVersion710 == 0 && version.getRevision().startsWith(FINAL_REVISION) || atVersion710 > 0;
        // The admin runs in a separate agent process on the model's JRE, with a dynamic classpath
        // always forced.
        final AgentProxyFactory agentProxyFactory = new ProcessAgentProxyFactory(serverInstance) {
          protected Sdk getJdk() {
            return JBossServerModel.this.getJre();
          }

          protected boolean forceDynamicClasspath() {
            return true;
          }

          protected void customizeParameters(final JavaParameters javaParameters) {
            try {
              // Each agent gets a fresh temporary working directory; if creating it fails, the
              // IOException is only logged and no working directory is set.
              final File workDir = FileUtil.createTempDirectory("jboss.working.dir", null);
              javaParameters.setWorkingDirectory(workDir);
            }
            catch (IOException e) {
              LOG.info(e);
            }
          }
        };
        if (validationSince71final) {
          return new JBoss71AdminServerImpl(JBossServerModel.this, agentProxyFactory, getLibraries());
        }
        return new JBoss7AdminServerImpl(JBossServerModel.this, agentProxyFactory, getLibraries());
      }

      @Override
      public boolean isExtensionValidationRequired(Artifact artifact) {
        return artifact.getArtifactType() != ExplodedWarArtifactType.getInstance();
      }

      @Override
      public boolean isEmptyPasswordAllowed() {
        return true;
      }

      @Override
      public List<File> getSpecificLibraries() {
        Version version = new Version(getVersion());
        // From 7.1.0 the client jars are looked up one by one under the home; below that, or when
        // any lookup throws IOException, the whole modules directory is returned instead.
        if (version.compare(7, 1, 0) >= 0) {
          final JBossVersionHandler versionHandler = getVersionHandler();
          // Example: 7.1.1 searches modules/org/jboss/, while 7.2.0 and later search
          // modules/system/layers/base/org/jboss/.
          String basePath = MODULES_LIBRARY_NAME + (version.compare(7, 2, 0) >= 0 ? "/system/layers/base/" : "/") + "org/jboss/";
          // From major version 8 the controller-client and protocol jars carry different name
          // prefixes.
          boolean isWildfly = version.compare(8, 0, 0) >= 0;
          try {
                List<File> libraries = new ArrayList<File>();
                libraries.add(versionHandler.findLibrary("bin/client", "jboss-client"));
                libraries.add(versionHandler.findLibrary(basePath + "as/controller-client/main",
                                                         isWildfly ? "wildfly-controller-client-" : "jboss-as-controller-client-"));
                libraries.add(versionHandler.findLibrary(basePath + "as/protocol/main",
                                                         isWildfly ? "wildfly-protocol-" : "jboss-as-protocol-"));
            libraries.add(versionHandler.findLibrary(basePath + "threads/main",
                                                     "jboss-threads-"));
            libraries.add(versionHandler.findLibrary(basePath + "dmr/main",
                                                     "jboss-dmr-"));

                return libraries;
          }
          catch(IOException e) {
            LOG.info(e);
          }
        }

        return Collections.singletonList(getPathUnderHome(MODULES_LIBRARY_NAME));
      }
    });
    myContributionsProvider.addDefault(new ServerModelContribution() {
      @Override
      public JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception {
        // The default contribution cannot create an admin, so createServerAdmin throws.
        throw new UnsupportedOperationException();
      }

      @Override
      public boolean isExtensionValidationRequired(Artifact artifact) {
        return false;
      }

      @Override
      public boolean isEmptyPasswordAllowed() {
        return true;
      }

      @Override
      public List<File> getSpecificLibraries() {
        return Collections.singletonList(getPathUnderHome(MODULES_LIBRARY_NAME));
      }
    });
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    JBossServerModel clone = (JBossServerModel)super.clone();
    // The contributions are rebuilt so they read the clone's own version and home.
    clone.init();
    return clone;
  }

  public String getServerSpecificContext(File file) {
    return cutWarExtension(file);
  }

  protected String getLogFileId() {
    return JBOSS_LOG_FILE_ID;
  }

  @Override
  public void checkConfiguration() throws RuntimeConfigurationException {
    super.checkConfiguration();

    List<Artifact> artifacts = getCommonModel().getDeployedArtifacts();
    for (Artifact artifact : artifacts) {
      DeploymentModel model = getCommonModel().getDeploymentModel(artifact);
      if (model != null) {
        DeploymentSource deploymentSource = model.getDeploymentSource();
        File source = deploymentSource.getFile();
        if (source != null && getContribution(myContributionsProvider).isExtensionValidationRequired(artifact) &&
            !JBossExtensions.getInstance().isValidExtension(artifact.getArtifactType(), FileUtilRt.getExtension(source.getName()))) {
          String message = JBossBundle.getText("JBossServerModel.error.extension", artifact.getName());
          RuntimeConfigurationError error = new RuntimeConfigurationError(message);
          // The quick fix opens the settings of the offending artifact in its project.
          error.setQuickFix(() -> ModulesConfigurator.showArtifactSettings(getCommonModel().getProject(), artifact));
          throw error;
        }
      }
    }
  }

  @NonNls
  protected String getDefaultUsername() {
    return doGetDefaultUsername();
  }

  @NonNls
  protected String getDefaultPassword() {
    return doGetDefaultPassword();
  }

  @NonNls
  protected static String doGetDefaultUsername() {
    return "";
  }

  @NonNls
  protected static String doGetDefaultPassword() {
    return "";
  }

  protected boolean isEmptyPasswordAllowed() {
    return getContribution(myContributionsProvider).isEmptyPasswordAllowed();
  }

  protected JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception {
    // Exceptions from the contribution propagate, including UnsupportedOperationException from the
    // default one.
    return new JavaeeAdminClientImpl(getContribution(myContributionsProvider).createServerAdmin(serverInstance));
  }

  /** The server refuses to add a deployment it holds, so deploying again undeploys first. */
  public boolean undeployBeforeDeploy(DeploymentModel deployment) {
    return true;
  }

  protected List<File> getLibraries() throws ExecutionException {
    return getContribution(myContributionsProvider).getSpecificLibraries();
  }

  public JBossVersionHandler getVersionHandler() {
    // The handler is resolved from the home on every call, so changing the home switches
    // contributions without rebuilding them.
    return JBossIntegration.getVersionHandler(getHome());
  }

  public <T extends JBossVersionContribution> T getContribution(JBossContributionsProvider<T> provider) {
    JBossVersionHandler versionHandler = getVersionHandler();
    // A home that no handler recognises passes a null id to the provider.
    return provider.get(versionHandler == null ? null : versionHandler.getId());
  }

  public int getPingPort() {
    // The ping uses the common model's port, not the version-specific server port.
    return getCommonModel().getPort();
  }

  /**
   * Example: 8.x needs JDK 7 or newer; 7.3.0.Final and anything above 7.3.0 accept JDK 8; 7.2.0,
   * or 7.3.0 with a non-Final revision, must run on JDK 7 or older.
   */
  protected void checkProcessJdk() throws RuntimeConfigurationError {
    // A missing JDK is reported before any version comparison.
    checkHasJdk();
    if (isAtLeast8()) {
      checkJdkAtLeast7();
    }
    else {
      Version version = new Version(getVersion());
      int atVersion730 = version.compare(7, 3, 0);
      boolean jdk8supported = atVersion730 == 0 && version.getRevision().startsWith(FINAL_REVISION) || atVersion730 > 0;
      if (!jdk8supported) {
        checkJdkAtMost7();
      }
    }
  }

  protected boolean isAtLeast8() {
    return new Version(getVersion()).getMajor() >= 8;
  }

  public void setDomain(boolean domain) {
    DOMAIN = domain;
  }

  public boolean isDomain() {
    return DOMAIN;
  }

  public void setServerGroup(String serverGroup) {
    SERVER_GROUP = serverGroup;
  }

  public String getServerGroup() {
    return SERVER_GROUP;
  }
}
