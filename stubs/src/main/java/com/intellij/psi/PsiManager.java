// Stand-in for the host's PSI manager of a project: keeps no caches.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public class PsiManager {
  private final Project myProject;

  private PsiManager(Project project) {
    myProject = project;
  }

  public static PsiManager getInstance(Project project) {
    return new PsiManager(project);
  }

  public Project getProject() {
    return myProject;
  }

  public void dropResolveCaches() {
  }

  /** The stand-in counts no changes. */
  public com.intellij.psi.util.PsiModificationTracker getModificationTracker() {
    return new com.intellij.psi.util.PsiModificationTracker() {
    };
  }
}
