// Stand-in for the host's PsiManagerEx: the PSI manager of a project.
package com.intellij.psi.impl;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiManager;

public class PsiManagerEx extends PsiManager {
  protected PsiManagerEx(Project project) {
    super(project);
  }

  public static PsiManagerEx getInstanceEx(Project project) {
    return new PsiManagerEx(project);
  }
}
