// Stand-in for the host's root of console files: one folder for each console id under the configuration folder's "consoles/<root id>".
package com.intellij.execution.console;

import com.intellij.ide.scratch.RootType;
import com.intellij.openapi.application.PathManager;

public abstract class ConsoleRootType extends RootType {
  private final String myId;

  protected ConsoleRootType(String id, String displayName) {
    myId = id;
  }

  public String getContentRootPath(String id) {
    return PathManager.getConfigPath() + "/consoles/" + myId + "/" + id;
  }

  public String getDefaultFileExtension() {
    return "txt";
  }
}
