// Stand-in for the host's PSI/tree mapping: an element's node.
package com.intellij.psi.impl.source;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

public class SourceTreeToPsiMap {
  private SourceTreeToPsiMap() {
  }

  public static ASTNode psiElementToTree(PsiElement element) {
    return element == null ? null : element.getNode();
  }
}
