package com.intellij.javaee.weblogic.agent;

/**
 * What a deployment goes to: a server or a cluster, by name.
 */
public class WebLogicTarget {
  private final WebLogicTargetType myType;
  private final String myName;

  public WebLogicTarget(WebLogicTargetType type, String name) {
    myType = type;
    myName = name;
  }

  public WebLogicTargetType getType() {
    return myType;
  }

  public String getName() {
    return myName;
  }
}
