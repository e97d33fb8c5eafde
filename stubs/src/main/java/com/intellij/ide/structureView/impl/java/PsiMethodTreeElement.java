// Stand-in for the host's structure view element of a Java method.
package com.intellij.ide.structureView.impl.java;

import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.psi.PsiMethod;

public class PsiMethodTreeElement extends PsiTreeElementBase<PsiMethod> {
  public PsiMethodTreeElement(PsiMethod method, boolean isInherited) {
    super(method);
  }
}
