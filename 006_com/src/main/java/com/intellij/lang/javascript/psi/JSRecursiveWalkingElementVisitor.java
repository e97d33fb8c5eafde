package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;

/**
 * Walks the whole tree below the element it starts from, until told to stop.
 */
public class JSRecursiveWalkingElementVisitor extends JSRecursiveElementVisitor {
  private boolean myStopped;

  public void stopWalking() {
    myStopped = true;
  }

  @Override
  public void visitElement(PsiElement element) {
    if (!myStopped) {
      super.visitElement(element);
    }
  }
}
