// Stand-in for the host's browser launcher: starts nothing (no browser in the stand-in host).
package com.intellij.ide.browsers;

import com.intellij.openapi.project.Project;

public class BrowserLauncher {
  private static final BrowserLauncher INSTANCE = new BrowserLauncher();

  public static BrowserLauncher getInstance() {
    return INSTANCE;
  }

  public void browseUsingPath(String url, String browserPath, WebBrowser browser, Project project, String[] additionalParameters) {
  }
}
