// Stand-in for the host's POM target that is a PSI element.
package com.intellij.psi;

import com.intellij.pom.PomTarget;

public interface PsiTarget extends PomTarget, PsiElement {
}
