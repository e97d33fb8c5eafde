// Stand-in for the host's POM service: a target that is a PSI element stands for itself.
package com.intellij.pom.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiTarget;

public class PomService {
  public static PsiElement convertToPsi(PsiTarget target) {
    return target;
  }

  /** A target that is a PSI element stands for itself; others have none. */
  public static PsiElement convertToPsi(com.intellij.pom.PomTarget target) {
    return target instanceof PsiElement ? (PsiElement)target : null;
  }

  public static PsiElement convertToPsi(com.intellij.openapi.project.Project project, com.intellij.pom.PomTarget target) {
    return convertToPsi(target);
  }
}
