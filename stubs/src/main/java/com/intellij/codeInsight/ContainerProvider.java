// Stand-in for the host's container provider extension interface.
package com.intellij.codeInsight;

import com.intellij.psi.PsiElement;

public interface ContainerProvider {
  PsiElement getContainer(PsiElement item);
}
