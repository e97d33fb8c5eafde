// Stand-in for the host's product info: the product icon's resource path.
package com.intellij.openapi.application.ex;

public class ApplicationInfoEx {
  private static final ApplicationInfoEx INSTANCE = new ApplicationInfoEx();

  public static ApplicationInfoEx getInstanceEx() {
    return INSTANCE;
  }

  public String getIconUrl() {
    return "/icon.png";
  }
}
