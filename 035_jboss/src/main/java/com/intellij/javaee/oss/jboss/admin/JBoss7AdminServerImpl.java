/*
 * Admin server for JBoss 7. All behavior comes from the shared base class, and the only choice
 * made here is the agent class name passed to it.
 */
package com.intellij.javaee.oss.jboss.admin;

import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.jboss.server.JBossServerModel;

import java.io.File;
import java.util.List;

public class JBoss7AdminServerImpl extends JBoss7AdminServerBase {
  public JBoss7AdminServerImpl(JBossServerModel serverModel, AgentProxyFactory agentProxyFactory, List<File> libraries) throws Exception {
    super(serverModel, agentProxyFactory, libraries, "com.intellij.javaee.oss.jboss.agent.JBoss7Agent");
  }
}
