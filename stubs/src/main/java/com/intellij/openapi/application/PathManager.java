// Stand-in for the host's folder layout: the system folder is the "idea.system.path" property, else "ide-system" in the temporary folder.
package com.intellij.openapi.application;

import java.io.File;

public class PathManager {
  public static String getSystemPath() {
    return System.getProperty("idea.system.path", new File(System.getProperty("java.io.tmpdir"), "ide-system").getPath());
  }
}
