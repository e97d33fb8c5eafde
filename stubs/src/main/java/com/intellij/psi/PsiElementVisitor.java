// Stand-in for the host's PSI visitor: a file is visited as an element unless visitFile is overridden.
package com.intellij.psi;

public abstract class PsiElementVisitor {
  public void visitElement(PsiElement element) {
  }

  public void visitComment(PsiComment comment) {
    visitElement(comment);
  }

  public void visitWhiteSpace(PsiWhiteSpace space) {
    visitElement(space);
  }

  public void visitFile(PsiFile file) {
    visitElement(file);
  }
}
