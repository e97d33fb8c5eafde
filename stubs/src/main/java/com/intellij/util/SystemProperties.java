// Stand-in for the host's system property helpers.
package com.intellij.util;

public class SystemProperties {
  public static String getJavaHome() {
    return System.getProperty("java.home");
  }

  public static String getLineSeparator() {
    return System.lineSeparator();
  }

  public static String getUserHome() {
    return System.getProperty("user.home");
  }
}
