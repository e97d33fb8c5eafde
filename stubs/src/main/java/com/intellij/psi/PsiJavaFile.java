// Stand-in for the host's Java file element.
package com.intellij.psi;

public interface PsiJavaFile extends PsiFile {
  default PsiClass[] getClasses() {
    return PsiClass.EMPTY_ARRAY;
  }
}
