// Stand-in for the host's XML visitor that walks into every child.
package com.intellij.psi;

public abstract class XmlRecursiveElementVisitor extends XmlElementVisitor {
  @Override
  public void visitElement(PsiElement element) {
    element.acceptChildren(this);
  }
}
