// Stand-in for the host's environment of the IDE: the process environment.
package com.intellij.util;

public class EnvironmentUtil {
  public static String getValue(String name) {
    return System.getenv(name);
  }
}
