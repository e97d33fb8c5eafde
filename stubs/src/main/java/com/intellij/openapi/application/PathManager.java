// Stand-in for the host's folder layout: the configuration folder is the "idea.config.path" property, else "ide-config" in the temporary folder; the system folder the "idea.system.path" property, else "ide-system" there.
package com.intellij.openapi.application;

import java.io.File;

public class PathManager {
  /** The IDE's home folder: the "idea.home.path" property, else the working folder. */
  public static String getHomePath() {
    return System.getProperty("idea.home.path", new File("").getAbsolutePath());
  }

  /** The configuration folder: the "idea.config.path" property, else "ide-config" in the temporary folder. */
  public static String getConfigPath() {
    return System.getProperty("idea.config.path", new File(System.getProperty("java.io.tmpdir"), "ide-config").getPath());
  }

  public static String getSystemPath() {
    return System.getProperty("idea.system.path", new File(System.getProperty("java.io.tmpdir"), "ide-system").getPath());
  }

  /** The plug-ins shipped with the product: the folder the system property "idea.preinstalled.plugins.path" names, else plugins under the home. */
  public static String getPreInstalledPluginsPath() {
    return System.getProperty("idea.preinstalled.plugins.path", getHomePath() + "/plugins");
  }
}
