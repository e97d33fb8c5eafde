package com.intellij.javaee.appServerIntegrations;

import java.io.File;

/**
 * What an integration finds in a server's installation: a default name and the server's libraries.
 */
public class ApplicationServerInfo {
  private final File[] myDefaultLibraries;
  private final String myDefaultName;

  public ApplicationServerInfo(File[] defaultLibraries, String defaultName) {
    myDefaultLibraries = defaultLibraries;
    myDefaultName = defaultName;
  }

  public File[] getDefaultLibraries() {
    return myDefaultLibraries;
  }

  public String getDefaultName() {
    return myDefaultName;
  }
}
