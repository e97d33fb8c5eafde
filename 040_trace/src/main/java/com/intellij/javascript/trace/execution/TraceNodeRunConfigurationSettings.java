/*
 * Carries the settings for one traced Node.js run. Every field is final and set once by the
 * constructor, then read back through plain getters. The trace limits are the only value that may
 * be null.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterRef;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settings for tracing a Node.js application: the trace server's port, the config file or trace limits, the Node
 * interpreter with its options, the working directory, the application file with its arguments and the environment.
 */
public class TraceNodeRunConfigurationSettings {
  private final int myProxyPort;
  private final String myConfigPath;
  /**
   * Null is allowed here alone, so callers of getTraceLimits must handle a missing value.
   */
  private final TraceLimits myTraceLimits;
  private final NodeJsInterpreterRef myNodeInterpreterRef;
  private final String myNodeParams;
  private final String myWorkingDir;
  private final String myAppPath;
  private final String myAppParams;
  /**
   * Stored as the very map passed in, and getEnv hands back that same map, so changes made to it
   * by either side show through.
   */
  private final Map<String, String> myEnv;
  /**
   * Whether the parent's environment is passed on alongside myEnv.
   */
  private final boolean myPassParentEnv;

  public TraceNodeRunConfigurationSettings(int proxyPort,
                                           @NotNull String configPath,
                                           @Nullable TraceLimits traceLimits,
                                           @NotNull NodeJsInterpreterRef nodeInterpreterRef,
                                           @NotNull String nodeParams,
                                           @NotNull String workingDir,
                                           @NotNull String appPath,
                                           @NotNull String appParams,
                                           @NotNull Map<String, String> env,
                                           boolean passParentEnv) {
    myProxyPort = proxyPort;
    myConfigPath = configPath;
    myTraceLimits = traceLimits;
    myNodeInterpreterRef = nodeInterpreterRef;
    myNodeParams = nodeParams;
    myWorkingDir = workingDir;
    myAppPath = appPath;
    myAppParams = appParams;
    myEnv = env;
    myPassParentEnv = passParentEnv;
  }

  public int getProxyPort() {
    return myProxyPort;
  }

  @NotNull
  public String getConfigPath() {
    return myConfigPath;
  }

  @Nullable
  public TraceLimits getTraceLimits() {
    return myTraceLimits;
  }

  @NotNull
  public NodeJsInterpreterRef getNodeInterpreterRef() {
    return myNodeInterpreterRef;
  }

  @NotNull
  public String getNodeParams() {
    return myNodeParams;
  }

  @NotNull
  public String getWorkingDir() {
    return myWorkingDir;
  }

  @NotNull
  public String getAppPath() {
    return myAppPath;
  }

  /**
   * Builds a new File from the stored path on each call. A relative path resolves against the
   * JVM's current directory, not against myWorkingDir.
   */
  @NotNull
  public File getAppFile() {
    return new File(myAppPath);
  }

  @NotNull
  public String getAppParams() {
    return myAppParams;
  }

  @NotNull
  public Map<String, String> getEnv() {
    return myEnv;
  }

  public boolean isPassParentEnv() {
    return myPassParentEnv;
  }
}
