/*
 * Drives deployments to a WebLogic 9 domain through JMX, aimed at either one named server or a
 * named cluster. init reads the target settings and picks a server or cluster strategy. doConnect
 * runs initConnection, which opens the domain runtime connector, builds the root MBean and then
 * lets the strategy locate its server runtimes. Deploy, undeploy and status queries each run as a
 * DeploymentJob: deploy and undeploy submit a task to the domain's deployer runtime MBean and map
 * the finished task's status to a deployment status, while status queries inspect application
 * runtimes on the target servers.
 */
package com.intellij.javaee.weblogic.agent;

import com.intellij.javaee.oss.admin.DeploymentStatusWrapper;
import com.intellij.javaee.oss.agent.AgentCallback;
import com.intellij.javaee.oss.agent.AgentDeploymentCallback;
import com.intellij.javaee.oss.agent.AgentExtension;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.SimpleAgentBase;
import com.intellij.javaee.oss.agent.SimpleAgentException;
import com.intellij.javaee.util.ILogger;
import com.intellij.javaee.weblogic.agent.version9.NewDeployerHelperWL9;
import com.intellij.javaee.weblogic.agent.version9.WeblogicJMXConnector;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.ClusterWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.ServerWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime.ApplicationRuntimeWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime.ComponentRuntimeWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime.DeployerRuntimeWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime.DeploymentTaskRuntimeWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime.DomainRuntimeServiceWL9MBean;
import com.intellij.javaee.weblogic.agent.version9.mbeansModel.runtime.ServerRuntimeWL9MBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.management.JMException;

public class WebLogicAgent9 extends SimpleAgentBase {
  /**
   * These exact strings are compared with the finished task's status; any other text counts as a
   * failure.
   */
  private static final String DEPLOY_SUCCESSFUL = "deploy Successful";
  private static final String REMOVE_SUCCESSFUL = "remove Successful";
  // statuses further down the list win when per-server statuses of a cluster are combined
  private static List<DeploymentStatusWrapper> STATUS_BY_PRIORITY = 
      Arrays.asList( DeploymentStatusWrapper.STATUS_DEPLOYED, DeploymentStatusWrapper.STATUS_NOT_DEPLOYED, DeploymentStatusWrapper.STATUS_FAILED);
  /**
   * These progress flags let a retried connect skip the steps that already succeeded.
   */
  private boolean myDomainJmxConnected = false;
  private boolean myTypeBehaviorConnected = false;
  private WeblogicJMXConnector<DomainRuntimeServiceWL9MBean> myDomainServiceConnector =
      WeblogicJMXConnector.createDomainRuntimeConnector();
  private WebLogicTargetType myTargetType;
  private TargetTypeBehavior myTypeBehavior;
  private boolean myTestDomainOnly;
  private DomainRuntimeServiceWL9MBean myDomainRuntimeService;
  private NewDeployerHelperWL9 myDeployerHelperWL9;
  /**
   * Once set, initConnection returns at once without touching the connectors.
   */
  private boolean myConnectionInitialized = false;

  private WebLogicAgent9ExtensionImpl myExtension = new WebLogicAgent9ExtensionImpl();

  public void init(final String host, final int port, final String username, final String password, final ParametersMap initParameters,
                   AgentCallback callback) {
    super.init(host, port, username, password, initParameters, callback);
    // Any target type other than TYPE_SERVER gets the cluster behaviour on the following line.
    myTargetType = WebLogicTargetType.getInstance(getInitParameters().get("target.type"));
    // A missing "test.domain.only" parameter yields false, so the full server or cluster
    // connection is made.
    myTestDomainOnly = Boolean.valueOf(getInitParameters().get("test.domain.only")).booleanValue();
    myTypeBehavior = myTargetType == WebLogicTargetType.TYPE_SERVER ? (TargetTypeBehavior)new ServerTypeBehavior() : new ClusterTypeBehavior();
    // Replaces the connector built at field initialisation, so each init starts from a fresh,
    // unconnected connector.
    myDomainServiceConnector = WeblogicJMXConnector.createDomainRuntimeConnector();
    myExtension.init(this);
  }

  protected boolean doConnect() throws IOException, SimpleAgentException, JMException {
    if (!initConnection()) {
      return false;
    }
    // In test-domain-only mode, reaching the domain service is enough. Otherwise the target state
    // must be non-null; a single server gives its runtime state, while a cluster always gives
    // "CONNECTED".
    return myTestDomainOnly || getState() != null;
  }

  public void connectBean(final WeblogicJMXConnector<?> connector) throws IOException {
    connector.connect(getHost(), getPort(), getUsername(), getPassword());
  }


  public DomainRuntimeServiceWL9MBean getDomainRuntimeService() {
    return myDomainRuntimeService;
  }

  public ILogger getAgentLog() {
    return super.getLog();
  }

  /**
   * The steps must run in this order: the behaviour's connect reads myDomainRuntimeService, so the
   * root MBean must exist first. Each step is guarded, so after a false return a later call
   * resumes where it stopped. A SecurityException from any step is rethrown as a
   * SimpleAgentException.
   */
  private boolean initConnection() throws SimpleAgentException, IOException, JMException {
    try {
      if (myConnectionInitialized) {
        return true;
      }
      if (!myDomainJmxConnected) {
        connectBean(myDomainServiceConnector);
        myDomainJmxConnected = true;
      }
      if (myDomainRuntimeService == null) {
        myDomainRuntimeService = myDomainServiceConnector.createRootMBean();
      }
      if (myTestDomainOnly) {
        return true;
      }
      if (!myTypeBehaviorConnected) {
        if (!myTypeBehavior.connect()) {
          return false;
        }
        myTypeBehaviorConnected = true;
      }
      // Only remote deployments need the helper; startDeploy uses it to upload the archive before
      // deploying.
      if (isRemote() && myDeployerHelperWL9 == null) {
        myDeployerHelperWL9 = new NewDeployerHelperWL9();
      }
      myConnectionInitialized = true;
      return true;
    } catch (SecurityException e) {
      throw new SimpleAgentException(e);
    }
  }

  private String getState() throws IOException, JMException {
    return myTypeBehavior.getState();
  }

  private boolean isRemote() {
    // A missing "is.local" parameter parses as false, so the agent treats the server as remote by
    // default.
    return ! Boolean.parseBoolean(getInitParameters().get("is.local"));
  }

  /**
   * Only the domain connector is closed here, and an IOException while disconnecting is swallowed.
   */
  public void destroy() {
    try {
      myDomainServiceConnector.disconnect();
    }
    catch (IOException e) {
      // ignore
    }
  }

  public void startDeploy(final String deploymentName, final File source, final ParametersMap deployParameters,
                          final AgentDeploymentCallback callback) {
    new SimpleAgentBase.DeploymentJob(deploymentName, callback) {
      protected Void doJob() throws IOException, JMException, SimpleAgentException {
        String sourcePath = source.getPath();
        if (isRemote()) {
          // For a remote server, the local file is uploaded first, and the path the helper returns
          // replaces the local path in the deploy call. This relies on initConnection having
          // created the helper.
          sourcePath = myDeployerHelperWL9.uploadSource(getAdminUrl(), getUsername(), getPassword(), sourcePath, deploymentName);
        }
        DeploymentTaskRuntimeWL9MBean task = getDeployerRuntime().deploy(sourcePath, deploymentName, getTarget());
        // The task's status is read only after waitFor returns.
        task.waitFor();
        setDeploymentStatus(DEPLOY_SUCCESSFUL.equals(task.getStatus()) ? DeploymentStatusWrapper.STATUS_DEPLOYED : getFailStatus());
        return null;
      }

      // A failed deploy reports FAILED, whereas undeploy and status queries report UNKNOWN on
      // failure.
      protected DeploymentStatusWrapper getFailStatus() {
        return DeploymentStatusWrapper.STATUS_FAILED;
      }

    }.perform();
  }

  public String getAdminUrl() {
    return WebLogicAgentUtil.createAdminUrl(getHost(), getPort());
  }

  public void startUndeploy(final String deploymentName, final AgentDeploymentCallback callback) {
    new SimpleAgentBase.DeploymentJob(deploymentName, callback) {
      protected Void doJob() throws IOException, JMException, SimpleAgentException {

        // If no target server holds an application runtime with this name, the job reports
        // NOT_DEPLOYED without asking the deployer to remove anything.
        if (!myTypeBehavior.isExist(deploymentName)) {
          setDeploymentStatus(DeploymentStatusWrapper.STATUS_NOT_DEPLOYED);
          return null;
        }

        DeploymentTaskRuntimeWL9MBean task = getDeployerRuntime().remove(deploymentName, getTarget());
        task.waitFor();
  
        // A successful removal leaves the application NOT_DEPLOYED.
        setDeploymentStatus(REMOVE_SUCCESSFUL.equals(task.getStatus()) ? DeploymentStatusWrapper.STATUS_NOT_DEPLOYED : getFailStatus());
        return null;

      }

      protected DeploymentStatusWrapper getFailStatus() {
        return DeploymentStatusWrapper.STATUS_UNKNOWN;
      }
    }.perform();
  }

  public void updateDeploymentStatus(final String deploymentName, final AgentDeploymentCallback callback) {
    new SimpleAgentBase.DeploymentJob(deploymentName, callback) {

      protected Void doJob() throws IOException, JMException, SimpleAgentException {
        setDeploymentStatus(myTypeBehavior.getDeploymentStatus(deploymentName));
        return null;
      }

      protected DeploymentStatusWrapper getFailStatus() {
        return DeploymentStatusWrapper.STATUS_UNKNOWN;
      }
    }.perform();
  }

  private DeployerRuntimeWL9MBean getDeployerRuntime() throws IOException, JMException {
    return myDomainRuntimeService.getDomainRuntime().getDeployerRuntime();
  }

  private WebLogicTarget getTarget() {
    ParametersMap initParams = getInitParameters();
    // The target name comes from "server.name" for a server target and from "cluster.name"
    // otherwise.
    return new WebLogicTarget(myTargetType, initParams.get(myTargetType == WebLogicTargetType.TYPE_SERVER ? "server.name" : "cluster.name"));
  }

  /**
   * The base-class hooks below are not supported; deployment work goes through startDeploy,
   * startUndeploy and updateDeploymentStatus.
   */
  protected void doDeploy(String deploymentName, File source, ParametersMap deployParameters) throws IOException, JMException, SimpleAgentException {
    throw new UnsupportedOperationException();
  }

  protected void doUndeploy(String deploymentName) throws IOException, JMException, SimpleAgentException {
    throw new UnsupportedOperationException();
  }

  protected boolean doIsDeployed(String deploymentName) throws IOException, JMException, SimpleAgentException {
    throw new UnsupportedOperationException();
  }

  /**
   * Works out one server's status. No application runtime with that name gives NOT_DEPLOYED, and a
   * runtime with no components gives FAILED. A component whose state is not 2 stops the loop with
   * FAILED; otherwise the result is DEPLOYED.
   */
  private static DeploymentStatusWrapper doGetDeploymentStatusOnServer(String deploymentName, ServerRuntimeWL9MBean serverRuntime) throws IOException, JMException {
    ApplicationRuntimeWL9MBean applicationRuntime = serverRuntime.findApplicationRuntimeByName(deploymentName);
    if (applicationRuntime == null) {
      return DeploymentStatusWrapper.STATUS_NOT_DEPLOYED;
    }
    ComponentRuntimeWL9MBean[] componentRuntimes = applicationRuntime.getComponentRuntimes();
    if (componentRuntimes.length == 0) {
      return DeploymentStatusWrapper.STATUS_FAILED;
    }
    for (ComponentRuntimeWL9MBean componentRuntime : componentRuntimes) {
      if (componentRuntime.isWebAppComponent()) {
        componentRuntime.getContextRoot();
      }
      // any component not in the activated state (2) means the deployment failed
      if (componentRuntime.getDeploymentState() != 2) {
        return DeploymentStatusWrapper.STATUS_FAILED;
      }
    }
    return DeploymentStatusWrapper.STATUS_DEPLOYED;
  }

  /**
   * Hides the difference between a single-server target and a cluster target. connect must succeed
   * before the other methods are called, because they use the runtimes it stores.
   */
  private interface TargetTypeBehavior {
    boolean isExist(String deploymentName) throws IOException, JMException;

    String getState() throws IOException, JMException;

    boolean connect() throws IOException, JMException;

    DeploymentStatusWrapper getDeploymentStatus(String deploymentName) throws IOException, JMException;
  }

  private class ServerTypeBehavior implements TargetTypeBehavior {

    private ServerRuntimeWL9MBean myServerRuntime;

    public ServerTypeBehavior() {
    }

    public boolean connect() throws IOException, JMException {
      // If no server runtime matches "server.name", connect fails and initConnection returns
      // false.
      myServerRuntime = myDomainRuntimeService.findServerRuntimeByName(getInitParameters().get("server.name"));
      return myServerRuntime != null;
    }

    public boolean isExist(String deploymentName) throws IOException, JMException {
      return myServerRuntime.findApplicationRuntimeByName(deploymentName) != null;
    }

    public String getState() throws IOException, JMException {
      return myServerRuntime.getState();
    }

    public DeploymentStatusWrapper getDeploymentStatus(String deploymentName) throws IOException, JMException {
      return doGetDeploymentStatusOnServer(deploymentName, myServerRuntime);
    }
  }

  private class ClusterTypeBehavior implements TargetTypeBehavior {

    private final static String CLUSTER_STATE = "CONNECTED";
    private List<ServerRuntimeWL9MBean> myServerRuntimes = new ArrayList<ServerRuntimeWL9MBean>();
    private ClusterWL9MBean myCluster;

    /**
     * The cluster is looked up only once and cached. Each member server is then matched to a
     * runtime, and servers without one are skipped. Connecting fails when no member has a runtime.
     */
    public boolean connect() throws IOException, JMException {
      if (myCluster == null) {
        myCluster = findCluster();
        if (myCluster == null) {
          return false;
        }
      }
      for (ServerWL9MBean server : myCluster.getServers()) {
        ServerRuntimeWL9MBean serverRuntime = myDomainRuntimeService.findServerRuntimeByName(server.getName());
        if (serverRuntime != null) {
          myServerRuntimes.add(serverRuntime);
        }
      }
      return !myServerRuntimes.isEmpty();
    }

    private ClusterWL9MBean findCluster() throws IOException, JMException {
      for (ClusterWL9MBean cluster : myDomainRuntimeService.getDomainConfiguration().getClusters()) {
        // The "cluster.name" parameter is dereferenced here, so it must be present for a cluster
        // target.
        if (getInitParameters().get("cluster.name").equals(cluster.getName())) {
          return cluster;
        }
      }
      return null;
    }

    public boolean isExist(String deploymentName) throws IOException, JMException {
      for (ServerRuntimeWL9MBean serverRuntime : myServerRuntimes) {
        if (serverRuntime.findApplicationRuntimeByName(deploymentName) != null) {
          return true;
        }
      }
      return false;
    }

    /**
     * This constant makes doConnect's state check always pass for cluster targets.
     */
    public String getState() {
      return CLUSTER_STATE;
    }

    /**
     * Starts at DEPLOYED and lets a higher-priority server status replace it. Example: servers
     * reporting DEPLOYED, FAILED and NOT_DEPLOYED have indices 0, 2 and 1, so the result becomes
     * FAILED at the second server and stays FAILED. With no server runtimes, the result stays
     * DEPLOYED.
     */
    public DeploymentStatusWrapper getDeploymentStatus(String deploymentName) throws IOException, JMException {
      DeploymentStatusWrapper result = DeploymentStatusWrapper.STATUS_DEPLOYED;
      for (ServerRuntimeWL9MBean serverRuntime : myServerRuntimes) {
        DeploymentStatusWrapper statusOnServer = doGetDeploymentStatusOnServer(deploymentName, serverRuntime);
        // A status missing from STATUS_BY_PRIORITY has index -1, so it never replaces the current
        // result.
        if (STATUS_BY_PRIORITY.indexOf(statusOnServer) > STATUS_BY_PRIORITY.indexOf(result)) {
          result = statusOnServer;
        }
      }
      return result;
    }
  }

  /**
   * The extension was bound to this agent in init, so it should only be used after init.
   */
  public AgentExtension getExtension() {
    return myExtension;
  }
}
