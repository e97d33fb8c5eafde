// Stand-in for the host's PsiComment: plain.
package com.intellij.psi;

public interface PsiComment extends PsiElement {
  default com.intellij.psi.tree.IElementType getTokenType() {
    return getNode() == null ? null : getNode().getElementType();
  }
}
