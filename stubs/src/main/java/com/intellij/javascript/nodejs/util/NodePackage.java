// Stand-in for the Node.js plug-in's package location: the directory path it was given.
package com.intellij.javascript.nodejs.util;

import java.io.File;

public class NodePackage {
  private final String myPath;

  public NodePackage(String path) {
    myPath = path;
  }

  public String getSystemDependentPath() {
    return myPath.replace('/', File.separatorChar);
  }
}
