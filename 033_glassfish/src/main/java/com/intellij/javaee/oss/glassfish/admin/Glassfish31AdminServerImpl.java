/*
 * Glassfish v3.1 admin server that reuses the v3 base with the v3.1 agent class and passes every
 * caller option through unchanged.
 */
package com.intellij.javaee.oss.glassfish.admin;

import com.intellij.javaee.oss.agent.AgentProxyFactory;

import java.io.File;
import java.util.List;

/**
 * Glassfish v3.1 administration server.
 */
public class Glassfish31AdminServerImpl extends Glassfish3AdminServerBase {
  public Glassfish31AdminServerImpl(AgentProxyFactory agentProxyFactory,
                                    List<File> libraries,
                                    boolean secured,
                                    String virtualServer,
                                    boolean specifyName) throws Exception {
    // Unlike the v3 implementation, the caller's specifyName value is forwarded instead of a fixed
    // false.
    super(agentProxyFactory, libraries, "com.intellij.javaee.oss.glassfish.agent.Glassfish31Agent", secured, virtualServer, specifyName);
  }
}
