// Stand-in for the host's product information: one fixed build number.
package com.intellij.openapi.application;

import com.intellij.openapi.util.BuildNumber;

public class ApplicationInfo {
  private static final ApplicationInfo ourInstance = new ApplicationInfo();

  public static ApplicationInfo getInstance() {
    return ourInstance;
  }

  public BuildNumber getBuild() {
    return new BuildNumber("1.0");
  }
}
