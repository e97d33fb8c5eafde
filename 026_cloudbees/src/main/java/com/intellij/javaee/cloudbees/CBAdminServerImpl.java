/*
 * Connects the IDE to a remote cloud agent. The constructor gives the base class the proxy
 * factory, the libraries, the server model, the classes to proxy, the specifics module and jar,
 * and the agent class name. Start then wires the agent extension's log listener to the server
 * model's log manager, so deployment log lines reach the consoles. Init parameters carry the
 * domain prefix from the persisted settings, and deploy parameters add nothing. Shutdown closes
 * the log manager before the base shutdown runs.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.javaee.cloudbees.agent.CBAgentExtension;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.admin.JavaeeAdminStartCallback;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.cloud.admin.CloudAdminServerBase;
import com.intellij.javaee.oss.cloud.agent.CloudListWrapper;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.openapi.diagnostic.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class CBAdminServerImpl extends CloudAdminServerBase {
  private static final Logger LOG = Logger.getInstance("#"+CBAdminServerImpl.class.getName());

  private static final String SPECIFICS_MODULE_NAME = "CloudBeesSrv";
  private static final String SPECIFICS_JAR_PATH = "specifics/cloudBeesSpecifics.jar";

  private final CBServerModel myServerModel;
  private final JavaeeServerInstance myServerInstance;

  public CBAdminServerImpl(AgentProxyFactory proxyFactory, final List<File> libraries,
                           final CBServerModel serverModel, JavaeeServerInstance serverInstance) throws Exception {
    // Start later casts the agent extension to CBAgentExtension, which is one of the classes
    // listed here.
    super(
        proxyFactory,
        libraries,
        serverModel,
        Arrays.<Class>asList(CBAgentExtension.class, CloudListWrapper.class),
      SPECIFICS_MODULE_NAME,
      SPECIFICS_JAR_PATH,
      "com.intellij.javaee.cloudbees.agent.CBAgent"
    );
    myServerModel = serverModel;
    myServerInstance = serverInstance;
  }

  protected CBPersistentData getPersistentData() {
    return myServerModel.getPersistentData();
  }

  private CBLogManager getLogManager() {
    return myServerModel.getLogManager(myServerInstance.getProcessHandler());
  }

  @Override
  public void start(String host, int port, final String userName, String password, final JavaeeAdminStartCallback callback) throws Exception {
    // Base start runs first; only then is the agent extension given the log manager obtained for
    // the current process handler.
    super.start(host, port, userName, password, callback);
    ((CBAgentExtension)getAgentExtension()).setLogListener(getLogManager());
  }

  @Override
  public void shutdown() {
    // Close queues a final task that closes every deployment's log pipe writer, ending the console
    // readers, before the agent itself shuts down.
    getLogManager().close();    
    super.shutdown();
  }

  protected void setupInitParameters(ParametersMap result) {
    CBPersistentData data = getPersistentData();
    // With no persisted data the domain prefix parameter is left out instead of being put as null.
    if (data == null) return;

    result.put("custom.domain.prefix", data.DOMAIN_PREFIX);
  }

  protected void setupDeployParameters(DeploymentModel commandParams, File tmpSrcFile, ParametersMap result)
    throws Exception {
  }
}
