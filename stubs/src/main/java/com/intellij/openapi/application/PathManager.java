// Stand-in for the host's folder layout: the configuration folder is the "idea.config.path" property, else "ide-config" in the temporary folder; the system folder the "idea.system.path" property, else "ide-system" there.
package com.intellij.openapi.application;

import java.io.File;

public class PathManager {
  /** The path, made absolute against the working directory. */
  public static String getAbsolutePath(String path) {
    return new java.io.File(path).getAbsolutePath();
  }

  /** The IDE's home folder: the "idea.home.path" property, else the working folder. */
  public static String getHomePath() {
    return System.getProperty("idea.home.path", new File("").getAbsolutePath());
  }

  /** The configuration folder: the "idea.config.path" property, else "ide-config" in the temporary folder. */
  public static String getConfigPath() {
    return System.getProperty("idea.config.path", new File(System.getProperty("java.io.tmpdir"), "ide-config").getPath());
  }

  /** The folder or jar the class's loader finds the resource in; null when it finds none. */
  public static String getResourceRoot(Class<?> context, String path) {
    java.net.URL url = context.getResource(path);
    if (url == null) return null;
    String s = url.toString();
    if (s.startsWith("jar:file:")) return new File(java.net.URI.create(s.substring(4, s.indexOf("!/")))).getPath();
    if (s.startsWith("file:")) return new File(java.net.URI.create(s.substring(0, s.length() - path.length() + 1))).getPath();
    return null;
  }

  public static String getSystemPath() {
    return System.getProperty("idea.system.path", new File(System.getProperty("java.io.tmpdir"), "ide-system").getPath());
  }

  /** The plug-ins shipped with the product: the folder the system property "idea.preinstalled.plugins.path" names, else plugins under the home. */
  public static String getPreInstalledPluginsPath() {
    return System.getProperty("idea.preinstalled.plugins.path", getHomePath() + "/plugins");
  }
}
