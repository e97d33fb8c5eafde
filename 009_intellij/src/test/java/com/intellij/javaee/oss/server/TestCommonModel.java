/*
 * Implements CommonStrategy with fixed values for the server tests. Host, port and the local flag
 * come from the constructor, and a JavaeeServerModel is created whose default port is that port
 * and whose admin is the one passed in. The model is linked back to this configuration in the
 * constructor, so the server model can reach host, port and project. Public fields let tests set
 * the updating policy and deployed artifacts, and the nested Admin records connect and disconnect
 * calls.
 */
package com.intellij.javaee.oss.server;

import com.intellij.idea.HostProject;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.admin.JavaeeAdminDeployCallback;
import com.intellij.javaee.oss.admin.JavaeeAdminServerBase;
import com.intellij.javaee.oss.admin.JavaeeAdminStartCallback;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.openapi.project.Project;

import java.io.File;
import java.util.Collection;
import java.util.Collections;

/** Run configuration of the tests: a host, a port, local or remote, and a server model whose admin the test gives. */
public class TestCommonModel extends CommonStrategy {
  /**
   * Returned as is by getDeployedArtifacts, so tests add artifacts here to change which updating
   * policies are offered.
   */
  public final java.util.List<com.intellij.packaging.artifacts.Artifact> deployedArtifacts = new java.util.ArrayList<>();
  /**
   * Returned by selectUpdatingPolicy for every executor; null until a test sets it.
   */
  public com.intellij.javaee.run.execution.update.UpdatingPolicy policy;
  public final String host;
  public final int port;
  public final boolean local;
  public final JavaeeServerModel serverModel;
  public final JavaeeIntegration integration = new JavaeeIntegration() {
    public String getName() {
      return "Test server";
    }
  };

  public TestCommonModel(String host, int port, boolean local, JavaeeAdmin admin) {
    this.host = host;
    this.port = port;
    this.local = local;
    serverModel = new JavaeeServerModel() {
      public int getDefaultPort() {
        return port;
      }

      // Every server instance gets the same admin object, so its counters and callback are shared;
      // a null admin is passed through unchanged.
      protected JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) {
        return admin;
      }
    };
    // Links the server model to this configuration; this runs inside the constructor, before
    // fields of any subclass are initialized.
    serverModel.setCommonModel(this);
  }

  public AppServerIntegration getIntegration() {
    return integration;
  }

  public boolean isLocal() {
    return local;
  }

  public ApplicationServer getApplicationServer() {
    return null;
  }

  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public ServerModel getServerModel() {
    return serverModel;
  }

  public Collection<? extends DeploymentModel> getDeploymentModels() {
    // Always empty; the redeploy test supplies its deployment through getDeploymentSettings
    // instead.
    return Collections.emptyList();
  }

  public Project getProject() {
    return HostProject.getDefault();
  }

  public java.util.List<com.intellij.packaging.artifacts.Artifact> getDeployedArtifacts() {
    return deployedArtifacts;
  }

  public String getName() {
    return "Test run";
  }

  public com.intellij.javaee.run.execution.update.UpdatingPolicy selectUpdatingPolicy(com.intellij.execution.Executor executor) {
    return policy;
  }

  /** A server instance of this configuration, with a status manager that keeps nothing. */
  public JavaeeServerInstanceImpl createServerInstance() {
    // The status manager returns null for every deployment and ignores updates, so instances built
    // here keep no deployment status.
    return new JavaeeServerInstanceImpl(this, new DeploymentStatusManager() {
      public com.intellij.javaee.deployment.DeploymentStatus getDeploymentStatus(DeploymentModel deployment) {
        return null;
      }

      public void setDeploymentStatus(DeploymentModel deployment, com.intellij.javaee.deployment.DeploymentStatus status) {
      }

      public void updateAllDeploymentStatus() {
      }
    });
  }

  public com.intellij.javaee.deployment.DeploymentSettings getDeploymentSettings() {
    return null;
  }

  /** Admin whose connect answers as the test sets it. */
  public static class Admin extends JavaeeAdminServerBase {
    /**
     * True by default; a test sets it false to make doConnect refuse.
     */
    public boolean connects = true;
    /**
     * Counts doDisconnect calls, letting tests check how many times a disconnect reached the
     * admin.
     */
    public int disconnects;
    public JavaeeAdminStartCallback callback;

    public void start(String host, int port, String username, String password, JavaeeAdminStartCallback callback) throws Exception {
      super.start(host, port, username, password, callback);
      // The callback is stored after the base start returns; doConnect needs it when refusing, so
      // start must come first.
      this.callback = callback;
    }

    public boolean doConnect() {
      // The refusal is logged through the start callback's logger, and the server's error message
      // is expected to include it.
      if (!connects) callback.getLogger().error("refused by the admin");
      return connects;
    }

    public void doDisconnect() {
      disconnects++;
    }

    public void shutdown() {
    }

    /**
     * Deployment requests are ignored here; a test that needs a deploy result overrides
     * startDeploy.
     */
    public void startDeploy(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback) {
    }

    public void startUndeploy(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback) {
    }

    public void startUpdateDeploymentStatus(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback) {
    }
  }
}
