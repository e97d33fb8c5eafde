// Stand-in for the host's DaemonCodeAnalyzer: the stand-in host runs no background highlighting, so a restart has nothing to redo.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.project.Project;

public class DaemonCodeAnalyzer {
  private static final DaemonCodeAnalyzer ourInstance = new DaemonCodeAnalyzer();

  public static DaemonCodeAnalyzer getInstance(Project project) {
    return ourInstance;
  }

  public void restart() {
  }

  public void restart(com.intellij.psi.PsiFile file) {
  }
}
