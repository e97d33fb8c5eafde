/*
 * Turns admin operations into calls on a vendor agent that an AgentProxyFactory builds once, in
 * the constructor. start records the settings, fills the init parameters through the
 * setupInitParameters hook, and calls the agent's init with a callback that forwards logging and
 * status-refresh requests to the start callback. Each deploy, undeploy or status request resolves
 * a name through getDeploymentName, remembers the deployment under that name in a shared map, and
 * gives the agent a callback that maps the reported name back to the deployment. A failure while
 * starting an operation is reported to the caller's callback as a status instead of being thrown.
 */
package com.intellij.javaee.oss.admin;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.agent.AgentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallbackExtension;
import com.intellij.javaee.oss.agent.AgentExtension;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.VendorSpecificAgent;
import com.intellij.javaee.util.ILogger;
import com.intellij.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Admin that works through a vendor agent: the agent is created by the proxy factory over the server's libraries,
 * the jars of the common classes and the integration's own jar; every admin call becomes an agent call.
 */
public abstract class JavaeeAgentAdminServerBase extends JavaeeAdminServerBase {
  private final VendorSpecificAgent myAgent;
  /** The deployment each agent deployment name was last asked about under. */
  private final Map<String, DeploymentModel> myDeployments = new ConcurrentHashMap<String, DeploymentModel>();

  /** Each common entry is a class, whose jar is added, or a jar file. */
  protected JavaeeAgentAdminServerBase(AgentProxyFactory agentProxyFactory, List<File> instanceLibraries, List<?> commonJarClasses,
                                       String specificsRuntimeModuleName, String specificsBuildJarPath, String agentClassName)
    throws Exception {
    // Copies the instance libraries so the caller's list stays unchanged. Common jars are appended
    // after them, skipping any already present, so two classes from the same jar add it only once.
    List<File> libraries = new ArrayList<File>(instanceLibraries);
    for (Object c : commonJarClasses) {
      // A class entry contributes the jar it was loaded from; any other entry must be a File, or
      // the cast throws ClassCastException.
      File jar = c instanceof File ? (File)c : new File(PathUtil.getJarPathForClass((Class<?>)c));
      if (!libraries.contains(jar)) libraries.add(jar);
    }
    // The integration's own jar goes last and is not checked for duplicates.
    if (specificsBuildJarPath != null) libraries.add(new File(specificsBuildJarPath));
    // The agent is created here, so a failure propagates from the constructor and no admin object
    // is built.
    myAgent = agentProxyFactory.createProxy(libraries, agentClassName);
  }

  protected VendorSpecificAgent getAgent() {
    return myAgent;
  }

  public void start(String host, int port, String username, String password, final JavaeeAdminStartCallback callback) throws Exception {
    // The base records the settings first, so the getters return them even if the agent's init
    // throws.
    super.start(host, port, username, password, callback);
    ParametersMap initParameters = new ParametersMap();
    // Subclasses add vendor-specific entries through this hook before the map reaches init; the
    // default adds nothing.
    setupInitParameters(initParameters);
    final ILogger logger = callback.getLogger();
    // The callback passes the agent's log calls to the logger taken from the start callback, and
    // its refresh request to updateDeploymentStatus.
    myAgent.init(host, port, username, password, initParameters, new AgentCallback() {
      public void debugEx(Exception e) {
        logger.debugEx(e);
      }

      public void errorEx(Exception e) {
        logger.errorEx(e);
      }

      public void debug(String message) {
        logger.debug(message);
      }

      public void error(String message) {
        logger.error(message);
      }

      public void fireUpdateDeploymentStatus() {
        callback.updateDeploymentStatus();
      }
    });
  }

  protected void setupInitParameters(ParametersMap initParameters) {
  }

  protected void setupDeployParameters(DeploymentModel deployment, File source, ParametersMap deployParameters) throws Exception {
  }

  public boolean doConnect() {
    return myAgent.connect();
  }

  public void doDisconnect() {
    myAgent.disconnect();
  }

  public void shutdown() {
    myAgent.destroy();
  }

  public AgentExtension getAgentExtension() {
    return myAgent.getExtension();
  }

  public void startDeploy(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback) {
    try {
      ParametersMap deployParameters = new ParametersMap();
      setupDeployParameters(deployment, source, deployParameters);
      // The name is computed and registered in myDeployments before the agent call, so status
      // reports from the agent can find the deployment.
      myAgent.startDeploy(deploymentName(deployment, source), source, deployParameters, createDeploymentCallback(deployment, callback));
    }
    catch (Exception e) {
      // Any exception from the hook, the naming or the agent call marks the deployment FAILED
      // instead of propagating.
      callback.setDeploymentStatus(deployment, DeploymentStatus.FAILED);
    }
  }

  public void startUndeploy(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback) {
    try {
      myAgent.startUndeploy(deploymentName(deployment, source), createDeploymentCallback(deployment, callback));
    }
    catch (Exception e) {
      // An undeploy or status request that could not be started leaves the deployment's state
      // unknown, so UNKNOWN is reported here and in startUpdateDeploymentStatus.
      callback.setDeploymentStatus(deployment, DeploymentStatus.UNKNOWN);
    }
  }

  public void startUpdateDeploymentStatus(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback) {
    try {
      myAgent.updateDeploymentStatus(deploymentName(deployment, source), createDeploymentCallback(deployment, callback));
    }
    catch (Exception e) {
      callback.setDeploymentStatus(deployment, DeploymentStatus.UNKNOWN);
    }
  }

  private String deploymentName(DeploymentModel deployment, File source) throws Exception {
    String name = getDeploymentName(deployment, source);
    // A later report for this name resolves to the deployment registered last. A second deployment
    // with the same name replaces the first, and no entry is ever removed.
    myDeployments.put(name, deployment);
    return name;
  }

  /**
   * Subclasses can return their own callback; the default ignores the deployment argument.
   */
  protected AgentDeploymentCallback createDeploymentCallback(DeploymentModel deployment, JavaeeAdminDeployCallback adminCallback) {
    return new AgentDeploymentCallbackBase(this, adminCallback);
  }

  /**
   * Tells the admin's callback the statuses the agent reports for a deployment name, as statuses of the deployment the
   * admin last asked about under that name (the agent's status names, DeploymentStatusWrapper, are DeploymentStatus
   * names); it hands the agent no extension.
   */
  public static class AgentDeploymentCallbackBase implements AgentDeploymentCallback {
    private final JavaeeAgentAdminServerBase myAdmin;
    private final JavaeeAdminDeployCallback myCallback;

    public AgentDeploymentCallbackBase(JavaeeAgentAdminServerBase admin, JavaeeAdminDeployCallback callback) {
      myAdmin = admin;
      myCallback = callback;
    }

    public void setDeploymentStatus(String deploymentName, String deploymentStatus) {
      // A name that was never registered passes null to the admin callback. valueOf throws
      // IllegalArgumentException for a status string that is not a DeploymentStatus constant name.
      myCallback.setDeploymentStatus(myAdmin.myDeployments.get(deploymentName), DeploymentStatus.valueOf(deploymentStatus));
    }

    public AgentDeploymentCallbackExtension getExtension() {
      return null;
    }
  }

  /**
   * The result must not be null, because it is used as a key in the ConcurrentHashMap, which
   * rejects null keys.
   */
  @NotNull
  protected abstract String getDeploymentName(DeploymentModel deployment, File source) throws Exception;
}
