/*
 * An agent base that stores init's arguments for subclasses to read through protected getters.
 * destroy and disconnect do nothing and getExtension returns null; connect and the deployment
 * calls are left to subclasses.
 */
package com.intellij.javaee.oss.agent;

import com.intellij.javaee.util.ILogger;

/**
 * Keeps what init gives; its log is the callback.
 */
public abstract class VendorSpecificAgentBase implements VendorSpecificAgent {
  private String myHost;
  private int myPort;
  private String myUsername;
  private String myPassword;
  private ParametersMap myInitParameters;
  private AgentCallback myCallback;

  public void init(String host, int port, String username, String password, ParametersMap initParameters, AgentCallback callback) {
    myHost = host;
    myPort = port;
    myUsername = username;
    myPassword = password;
    // The map reference is stored as given, so later changes made through that reference are
    // visible here.
    myInitParameters = initParameters;
    myCallback = callback;
  }

  public void destroy() {
  }

  public void disconnect() {
  }

  public AgentExtension getExtension() {
    return null;
  }

  protected String getHost() {
    return myHost;
  }

  protected int getPort() {
    return myPort;
  }

  protected String getUsername() {
    return myUsername;
  }

  protected String getPassword() {
    return myPassword;
  }

  protected ParametersMap getInitParameters() {
    return myInitParameters;
  }

  /**
   * The log is the AgentCallback itself, so it is null until init runs.
   */
  protected ILogger getLog() {
    return myCallback;
  }
}
