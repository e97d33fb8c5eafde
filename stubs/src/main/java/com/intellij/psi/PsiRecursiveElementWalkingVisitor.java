// Stand-in for the host's walking PSI visitor: visiting an element goes on into its children.
package com.intellij.psi;

public abstract class PsiRecursiveElementWalkingVisitor extends PsiElementVisitor {
  @Override
  public void visitElement(PsiElement element) {
    for (PsiElement child : element.getChildren()) child.accept(this);
  }
}
