package com.intellij.javaee.weblogic.agent;

public class WebLogicAgentUtil {
  public static String createAdminUrl(String adminHost, int adminPort) {
    return "t3://" + adminHost + ":" + String.valueOf(adminPort);
  }
}
