// Stand-in for the host's PSI metadata: what an element declares, plain.
package com.intellij.psi.meta;

import com.intellij.psi.PsiElement;

public interface PsiMetaData {
  PsiElement getDeclaration();

  String getName(PsiElement context);

  String getName();

  void init(PsiElement element);

  Object[] getDependences();
}
