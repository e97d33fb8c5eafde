// Stand-in for the host's folder layout: the system folder is the "idea.system.path" property, else "ide-system" in the temporary folder.
package com.intellij.openapi.application;

import java.io.File;

public class PathManager {
  /** The IDE's home folder: the "idea.home.path" property, else the working folder. */
  public static String getHomePath() {
    return System.getProperty("idea.home.path", new File("").getAbsolutePath());
  }

  public static String getSystemPath() {
    return System.getProperty("idea.system.path", new File(System.getProperty("java.io.tmpdir"), "ide-system").getPath());
  }
}
