package com.intellij.javaee.deployment;

import java.io.File;

/**
 * A deployment of a file outside the project's artifacts.
 */
public class ExternalFileDeploymentSource implements DeploymentSource {
  private final File myFile;

  public ExternalFileDeploymentSource(File file) {
    myFile = file;
  }

  public String getPresentableName() {
    return myFile.getName();
  }

  public File getFile() {
    return myFile;
  }
}
