/*
 * Glassfish v3 admin server that uses the v3 base with the v3 agent class and fixes the naming
 * option to false.
 */
package com.intellij.javaee.oss.glassfish.admin;

import com.intellij.javaee.oss.agent.AgentProxyFactory;

import java.io.File;
import java.util.List;

/**
 * Glassfish v3 administration server.
 */
public class Glassfish3AdminServerImpl extends Glassfish3AdminServerBase {
  public Glassfish3AdminServerImpl(AgentProxyFactory agentProxyFactory,
                                   List<File> libraries,
                                   boolean secured,
                                   String virtualServer) throws Exception {
    // Because specifyName is false, the deployment name is only specified for deployments without
    // an artifact.
    super(agentProxyFactory, libraries, "com.intellij.javaee.oss.glassfish.agent.Glassfish3Agent", secured, virtualServer, false);
  }
}
