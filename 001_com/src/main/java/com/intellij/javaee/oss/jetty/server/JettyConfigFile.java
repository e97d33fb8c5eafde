package com.intellij.javaee.oss.jetty.server;

import com.intellij.util.xmlb.annotations.Tag;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A Jetty XML configuration file (a path, relative to the Jetty home where it lies under it) and whether Jetty is
 * started with it.
 */
@Tag("config-file")
public class JettyConfigFile {
  private String myPath;
  private boolean myActive;

  public JettyConfigFile() {
  }

  public JettyConfigFile(String path) {
    myPath = path;
  }

  public String getPath() {
    return myPath;
  }

  public void setPath(String path) {
    myPath = path;
  }

  public boolean isActive() {
    return myActive;
  }

  public void setActive(boolean active) {
    myActive = active;
  }

  /** The paths of the active files, in their order. */
  public static Set<String> getActivePaths(Collection<JettyConfigFile> files) {
    Set<String> result = new LinkedHashSet<String>();
    for (JettyConfigFile file : files) {
      if (file.isActive()) result.add(file.getPath());
    }
    return result;
  }
}
