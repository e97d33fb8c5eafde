/*
 * Holds one local or remote app-server run configuration: its server model, chosen application
 * server, port and a list of deployments matched by artifact. It turns these into a run state. The
 * constructor links the server model back to this configuration, and deployments come in through
 * the DeploymentSettings view. getState picks a remote state, a startup-script state or a
 * Java-command-line state. Deploying goes through the integration's provider, and a new
 * JavaeeServerInstanceImpl is made on each call.
 */
package com.intellij.javaee.oss.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.deployment.ArtifactDeploymentSource;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.deployment.DeploymentSettings;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.configuration.JavaCommandLineStartupPolicy;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.run.execution.ExecutionHelper;
import com.intellij.javaee.run.execution.J2EERemoteState;
import com.intellij.javaee.run.execution.JavaCommandLineLocalState;
import com.intellij.javaee.run.execution.update.UpdatingPolicy;
import com.intellij.javaee.run.localRun.ExecutableObject;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;

/**
 * An app-server run configuration that a JavaeeConfigurationType makes: local (the startup policy starts the server
 * here) or remote (a running server is connected to), with its server model, the configured application server, host,
 * port and the deployments of its artifacts, which the integration's deployment provider deploys.
 */
public class JavaeeRunConfiguration extends CommonStrategy {
  private final Project myProject;
  private final ConfigurationFactory myFactory;
  private final JavaeeIntegration myIntegration;
  private final boolean myLocal;
  private final ServerModel myServerModel;
  private final JavaCommandLineStartupPolicy myStartupPolicy;
  /**
   * The list is copy-on-write, so iterating the live list that the getters hand out is not
   * disturbed by adds and removes made through the settings.
   */
  private final List<DeploymentModel> myDeployments = new CopyOnWriteArrayList<DeploymentModel>();
  private final DeploymentSettings myDeploymentSettings = new DeploymentSettings() {
    public Collection<? extends DeploymentModel> getDeploymentModels() {
      return myDeployments;
    }

    // Returns the deployment whose artifact equals the given one. Otherwise it asks the
    // integration for a new model with an artifact source and appends it, so one model per
    // artifact is kept as long as models are only added here.
    public DeploymentModel getOrCreateModel(Artifact artifact) {
      for (DeploymentModel deployment : myDeployments) {
        if (artifact.equals(deployment.getArtifact())) return deployment;
      }
      DeploymentModel deployment = myIntegration.createNewDeploymentModel(JavaeeRunConfiguration.this, new ArtifactDeploymentSource(artifact));
      myDeployments.add(deployment);
      return deployment;
    }

    public void removeModel(DeploymentModel model) {
      // Removal is by equals; a model that is not in the list leaves the list unchanged.
      myDeployments.remove(model);
    }
  };
  private String myName;
  private ApplicationServer myApplicationServer;
  /**
   * The port is 8080 until setPort is called.
   */
  private int myPort = 8080;

  public JavaeeRunConfiguration(Project project, ConfigurationFactory factory, JavaeeIntegration integration, boolean local,
                                ServerModel serverModel, JavaCommandLineStartupPolicy startupPolicy) {
    myProject = project;
    myFactory = factory;
    myIntegration = integration;
    myLocal = local;
    myServerModel = serverModel;
    myStartupPolicy = startupPolicy;
    // Back-links the server model to this configuration after every field is set, so any call the
    // model makes back finds them filled.
    serverModel.setCommonModel(this);
  }

  public ConfigurationFactory getFactory() {
    return myFactory;
  }

  public ConfigurationType getType() {
    // getState casts this to JavaeeConfigurationType. That holds for the factories that type
    // creates, since each registers it as its type.
    return myFactory.getType();
  }

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  public Icon getIcon() {
    return myIntegration.getIcon();
  }

  public AppServerIntegration getIntegration() {
    return myIntegration;
  }

  public boolean isLocal() {
    return myLocal;
  }

  public ApplicationServer getApplicationServer() {
    return myApplicationServer;
  }

  public void setApplicationServer(ApplicationServer applicationServer) {
    myApplicationServer = applicationServer;
  }

  public String getHost() {
    // The host lives in the common settings bean, not in a field of this class.
    return getSettingsBean().HOST;
  }

  /** The server's HTTP port. */
  public int getPort() {
    return myPort;
  }

  public void setPort(int port) {
    myPort = port;
  }

  public ServerModel getServerModel() {
    return myServerModel;
  }

  public Collection<? extends DeploymentModel> getDeploymentModels() {
    return myDeployments;
  }

  public DeploymentSettings getDeploymentSettings() {
    return myDeploymentSettings;
  }

  /**
   * Deployments without an artifact are skipped, so the result can be shorter than the deployment
   * list.
   */
  public List<Artifact> getDeployedArtifacts() {
    List<Artifact> result = new ArrayList<Artifact>();
    for (DeploymentModel deployment : myDeployments) {
      if (deployment.getArtifact() != null) result.add(deployment.getArtifact());
    }
    return result;
  }

  public Project getProject() {
    return myProject;
  }

  public DeploymentProvider getDeploymentProvider() {
    // The provider is asked for anew on each call, and the local flag lets the integration return
    // a different one for remote runs.
    return myIntegration.getDeploymentProvider(myLocal);
  }

  /** No updating policy is chosen: a running server is not updated when the IDE's frame is left. */
  public UpdatingPolicy selectUpdatingPolicy(Executor executor) {
    return null;
  }

  public J2EEServerInstance createServerInstance() {
    // A new instance is made per call, bound to this configuration and the project's deployment
    // manager.
    return new JavaeeServerInstanceImpl(this, DeploymentManagerEx.getInstanceEx(myProject));
  }

  public void checkConfiguration() throws RuntimeConfigurationException {
    // Validation is left wholly to the server model.
    myServerModel.checkConfiguration();
  }

  /**
   * A local run starts the server from the startup policy's Java command line, or where the type has none, from its
   * startup script; a remote run connects to it.
   */
  public RunProfileState getState(Executor executor, ExecutionEnvironment environment) throws ExecutionException {
    // A remote run starts no process here; its state works against the configured server.
    if (!myLocal) return new J2EERemoteState(this, environment.getRunnerSettings(), null);
    if (myStartupPolicy == null) {
      // Without a Java startup policy, the type's executable startup policy builds the script
      // once, before the state exists. The state's start hook then launches it with an empty
      // environment map.
      final ExecutableObject script = ((JavaeeConfigurationType)getType()).createStartupPolicy().createStartupScript(this);
      return new JavaCommandLineLocalState(null, this, executor, environment, new ExecutionHelper(this)) {
        protected OSProcessHandler startStartupProcess() throws ExecutionException {
          return script.createProcessHandler(null, new HashMap<String, String>());
        }
      };
    }
    // Otherwise the Java command-line policy given at construction drives the local state.
    return new JavaCommandLineLocalState(myStartupPolicy, this, executor, environment, new ExecutionHelper(this));
  }
}
