// Stand-in for the host's daemon code analyzer with its implementation's members: as DaemonCodeAnalyzer, nothing to redo.
package com.intellij.codeInsight.daemon.impl;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.openapi.project.Project;

public class DaemonCodeAnalyzerEx extends DaemonCodeAnalyzer {
  private static final DaemonCodeAnalyzerEx ourInstance = new DaemonCodeAnalyzerEx();

  public static DaemonCodeAnalyzerEx getInstanceEx(Project project) {
    return ourInstance;
  }
}
