// Stand-in for the host's JdkUtil: plain.
package com.intellij.openapi.projectRoots;

import com.intellij.openapi.project.Project;

public final class JdkUtil {
  private JdkUtil() {
  }

  public static boolean useDynamicClasspath(Project project) {
    return false;
  }
}
