// Stand-in for the host's project helpers: the folder new projects go into is the user's home.
package com.intellij.ide.impl;

public class ProjectUtil {
  public static String getBaseDir() {
    return System.getProperty("user.home");
  }
}
