package com.intellij.spring.roo;

import com.intellij.openapi.components.ServiceManager;

/**
 * The Roo settings (an application service): the Roo installation folder, and whether files Roo writes are opened.
 */
public class RooConfiguration {
  public String myRooHome;
  public boolean mySyncToEditor;

  public static RooConfiguration getConfiguration() {
    return ServiceManager.getService(RooConfiguration.class);
  }
}
