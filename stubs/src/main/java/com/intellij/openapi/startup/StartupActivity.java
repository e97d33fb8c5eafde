// Stand-in for the host's StartupActivity: plain.
package com.intellij.openapi.startup;

public interface StartupActivity {
  default void runActivity(com.intellij.openapi.project.Project project) {
  }
}
