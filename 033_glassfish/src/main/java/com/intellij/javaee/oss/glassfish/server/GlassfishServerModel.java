package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.admin.JavaeeAdminClientImpl;
import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.oss.agent.ProcessAgentProxyFactory;
import com.intellij.javaee.oss.glassfish.admin.Glassfish2AdminServerImpl;
import com.intellij.javaee.oss.glassfish.admin.Glassfish31AdminServerImpl;
import com.intellij.javaee.oss.glassfish.admin.Glassfish3AdminServerImpl;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.oss.server.JavaeeServerModel;
import com.intellij.javaee.oss.util.Version;

import org.jetbrains.annotations.NonNls;

/**
 * Server part of a GlassFish run configuration: the admin credentials, whether deployments keep their sessions, the
 * virtual server they go to; the admin is the agent of the server's version (2, 3 or 3.1 and later), run in a JVM of
 * its own.
 */
public abstract class GlassfishServerModel extends JavaeeServerModel {
  public boolean PRESERVE = false;
  public String VIRTUAL_SERVER;

  protected String getDefaultUsername() {
    return doGetDefaultUsername();
  }

  protected String getDefaultPassword() {
    return doGetDefaultPassword();
  }

  @NonNls
  static String doGetDefaultUsername() {
    return "admin";
  }

  @NonNls
  static String doGetDefaultPassword() {
    return "";
  }

  public boolean isGlassfish3Plus() {
    return new Version(getVersion()).getMajor() >= 3;
  }

  /** Whether the admin listens over SSL. */
  public abstract boolean isSecured();

  protected JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception {
    AgentProxyFactory agentProxyFactory = new ProcessAgentProxyFactory(serverInstance);
    Version version = new Version(getVersion());
    if (version.getMajor() < 3) {
      return new JavaeeAdminClientImpl(new Glassfish2AdminServerImpl(agentProxyFactory, getLibraries()));
    }
    if (version.compare(3, 1, 0) < 0) {
      return new JavaeeAdminClientImpl(new Glassfish3AdminServerImpl(agentProxyFactory, getLibraries(), isSecured(), VIRTUAL_SERVER));
    }
    return new JavaeeAdminClientImpl(new Glassfish31AdminServerImpl(agentProxyFactory, getLibraries(), isSecured(), VIRTUAL_SERVER, true));
  }
}
