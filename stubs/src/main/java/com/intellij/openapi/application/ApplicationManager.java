// Stand-in for the host's application holder: one com.intellij.idea.HostApplication (a subclass may set another).
package com.intellij.openapi.application;

import com.intellij.idea.HostApplication;

public class ApplicationManager {
  protected static Application ourApplication = new HostApplication();

  protected ApplicationManager() {
  }

  public static Application getApplication() {
    return ourApplication;
  }
}
