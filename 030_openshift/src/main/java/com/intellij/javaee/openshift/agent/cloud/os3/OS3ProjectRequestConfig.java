/*
 * Immutable values for a new project request: a name, a display name and descriptions, set once by
 * the constructor and returned unchanged by the getters.
 */
package com.intellij.javaee.openshift.agent.cloud.os3;

/**
 * What a new project is requested with.
 */
public class OS3ProjectRequestConfig {

  private final String myName;
  private final String myDisplayName;
  private final String myDescriptions;

  public OS3ProjectRequestConfig(String name, String displayName, String descriptions) {
    myName = name;
    myDisplayName = displayName;
    myDescriptions = descriptions;
  }

  public String getName() {
    return myName;
  }

  public String getDisplayName() {
    return myDisplayName;
  }

  public String getDescriptions() {
    return myDescriptions;
  }
}
