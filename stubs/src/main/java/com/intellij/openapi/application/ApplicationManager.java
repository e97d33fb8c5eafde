// Stand-in for the host's application holder: one com.intellij.idea.HostApplication.
package com.intellij.openapi.application;

import com.intellij.idea.HostApplication;

public final class ApplicationManager {
  private static final Application ourApplication = new HostApplication();

  private ApplicationManager() {
  }

  public static Application getApplication() {
    return ourApplication;
  }
}
