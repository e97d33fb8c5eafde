// Stand-in for the host's walking PSI visitor: visiting an element goes on into its children.
package com.intellij.psi;

public abstract class PsiRecursiveElementWalkingVisitor extends PsiElementVisitor {
  protected PsiRecursiveElementWalkingVisitor() {
  }

  /** Whether to walk into injected languages: the stand-in has none. */
  protected PsiRecursiveElementWalkingVisitor(boolean visitAllFileRoots) {
  }

  @Override
  public void visitElement(PsiElement element) {
    for (PsiElement child : element.getChildren()) child.accept(this);
  }
}
