package com.intellij.javaee.oss.jboss.admin;

import com.intellij.javaee.deployment.DeploymentMethod;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.admin.JavaeeAgentAdminServerBase;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.SimpleAgentBase;
import com.intellij.javaee.oss.jboss.agent.JBoss7DeployParameterNames;
import com.intellij.javaee.oss.jboss.agent.JBossInitParameterNames;
import com.intellij.javaee.oss.jboss.server.JBossDeploymentProvider;
import com.intellij.javaee.oss.jboss.server.JBossServerModel;
import com.intellij.javaee.oss.transport.SimpleRemoteServerModel;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Admin of AS 7 / WildFly through the management agent (036) in a process of its own: the agent shuts a local server
 * down when it is destroyed; a deployment is added from the path the server sees (staged first where a remote server's
 * deployment has the staging method, the only one whose staging folders the remote model checks).
 */
public abstract class JBoss7AdminServerBase extends JavaeeAgentAdminServerBase {
  private final JBossServerModel myServerModel;

  protected JBoss7AdminServerBase(JBossServerModel serverModel, AgentProxyFactory agentProxyFactory, List<File> libraries, String agentClassName)
    throws Exception {
    super(agentProxyFactory, libraries, Collections.<Class<?>>singletonList(SimpleAgentBase.class), null, null, agentClassName);
    myServerModel = serverModel;
  }

  protected void setupInitParameters(ParametersMap initParameters) {
    initParameters.put(JBossInitParameterNames.IS_LOCAL, String.valueOf(myServerModel.isLocal()));
  }

  protected void setupDeployParameters(DeploymentModel deployment, File source, ParametersMap deployParameters) throws Exception {
    DeploymentMethod method = deployment.getDeploymentMethod();
    boolean staged = myServerModel instanceof SimpleRemoteServerModel && method == JBossDeploymentProvider.STAGING;
    deployParameters.put(JBoss7DeployParameterNames.SOURCE_PATH,
                         staged ? ((SimpleRemoteServerModel)myServerModel).prepareDeployment(source.getPath(), false) : source.getAbsolutePath());
  }

  @NotNull
  protected String getDeploymentName(DeploymentModel deployment, File source) {
    return source.getName();
  }
}
