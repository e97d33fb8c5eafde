// Stand-in for the host's PsiComment: plain; a visitor visits it as a comment.
package com.intellij.psi;

public interface PsiComment extends PsiElement {
  @Override
  default void accept(PsiElementVisitor visitor) {
    visitor.visitComment(this);
  }

  default com.intellij.psi.tree.IElementType getTokenType() {
    return getNode() == null ? null : getNode().getElementType();
  }
}
