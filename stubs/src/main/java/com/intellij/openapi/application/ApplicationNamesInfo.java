// Stand-in for the host's product names: one product name.
package com.intellij.openapi.application;

public class ApplicationNamesInfo {
  private static final ApplicationNamesInfo ourInstance = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return ourInstance;
  }

  public String getProductName() {
    return "IDE";
  }

  public String getFullProductName() {
    return getProductName();
  }
}
