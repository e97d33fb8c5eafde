// Stand-in for the host debugger's value lookup on mouse hover in editors: plain.
package com.intellij.xdebugger.impl.evaluate.quick.common;

import com.intellij.openapi.project.Project;

public class ValueLookupManager {
  private static final ValueLookupManager ourInstance = new ValueLookupManager();

  public static ValueLookupManager getInstance(Project project) {
    return ourInstance;
  }

  public void startListening() {
  }
}
