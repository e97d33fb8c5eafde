package com.intellij.javaee.oss.admin;

/**
 * The kind of module a deployment is, as the agents and server configs name it.
 */
public enum ModuleTypeWrapper {
  EAR, EJB, WAR;

  public String getName() {
    return name().toLowerCase();
  }
}
