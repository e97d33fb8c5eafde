package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/**
 * Visits an element and then, depth first, every element below it.
 */
public class JSRecursiveElementVisitor extends JSElementVisitor {
  @Override
  public void visitElement(PsiElement element) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      child.accept(this);
    }
  }
}
