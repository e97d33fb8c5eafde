/*
 * Passes the libraries and the agent class name to the agent-based admin base, with
 * SimpleAgentBase as the only listed class and both remaining options null. Each deployment is
 * named after its source file, so /out/shop.war deploys as "shop.war".
 */
package com.intellij.javaee.oss.jboss.admin;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.admin.JavaeeAgentAdminServerBase;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.agent.SimpleAgentBase;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Admin of JBoss AS up to 6 through its agent, created by name over the server's client jar.
 */
public class JBossAdminServerImpl extends JavaeeAgentAdminServerBase {
  public JBossAdminServerImpl(AgentProxyFactory agentProxyFactory, List<File> libraries) throws Exception {
    super(agentProxyFactory, libraries, Collections.<Class<?>>singletonList(SimpleAgentBase.class), null, null,
          "com.intellij.javaee.oss.jboss.agent.JBossAgent");
  }

  @NotNull
  protected String getDeploymentName(DeploymentModel deployment, File source) {
    return source.getName();
  }
}
