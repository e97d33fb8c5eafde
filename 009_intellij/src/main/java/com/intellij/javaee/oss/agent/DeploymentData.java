package com.intellij.javaee.oss.agent;

/**
 * Name and started flag of one deployment; the flag can be changed after creation.
 */
public interface DeploymentData
{
  String getName();

  boolean isStarted();

  void setStarted(boolean started);
}
