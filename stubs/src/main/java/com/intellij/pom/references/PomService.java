// Stand-in for the host's POM service: a target that is a PSI element stands for itself.
package com.intellij.pom.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiTarget;

public class PomService {
  public static PsiElement convertToPsi(PsiTarget target) {
    return target;
  }
}
