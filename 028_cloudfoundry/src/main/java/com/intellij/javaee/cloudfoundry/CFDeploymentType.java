package com.intellij.javaee.cloudfoundry;

/**
 * The kind of application a deployment is: the agent's "app.type" parameter, and whether the application can be
 * started for debugging.
 */
public enum CFDeploymentType {
  STANDALONE("Standalone", "standalone", false),
  JAVA_WEB("Java Web", "java.web", true),
  SPRING_WEB("Spring Web", "spring.Web", true),
  GRAILS("Grails", "grails", true);

  private final String myPresentableName;
  private final String myAppType;
  private final boolean myDebugSupport;

  CFDeploymentType(String presentableName, String appType, boolean debugSupport) {
    myPresentableName = presentableName;
    myAppType = appType;
    myDebugSupport = debugSupport;
  }

  public String getAppType() {
    return myAppType;
  }

  public boolean hasDebugSupport() {
    return myDebugSupport;
  }

  public String toString() {
    return myPresentableName;
  }
}
