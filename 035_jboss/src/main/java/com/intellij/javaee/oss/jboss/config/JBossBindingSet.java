package com.intellij.javaee.oss.jboss.config;

/**
 * A service binding set of a JBoss server configuration (ports-default, ports-01 …).
 */
public class JBossBindingSet {
  private final String myName;

  public JBossBindingSet(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }
}
