package com.intellij.javaee.oss.agent;

/**
 * Plain holder. The name is fixed at construction and the started flag is mutable.
 */
public class DeploymentDataImpl implements DeploymentData
{
  private String myName;
  private boolean myStarted;

  public DeploymentDataImpl(String name, boolean started)
  {
    myName = name;
    myStarted = started;
  }

  public String getName()
  {
    return myName;
  }

  public boolean isStarted()
  {
    return myStarted;
  }

  public void setStarted(boolean started)
  {
    myStarted = started;
  }
}
