/*
 * Leaf PSI node for a CSS comment that sends every visitor to visitComment, so generic comment
 * handling also covers CSS comments.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

/** A CSS comment leaf. */
public class CssCommentImpl extends LeafPsiElement implements PsiComment {
  public CssCommentImpl(CharSequence text, IElementType type) {
    super(type, text);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    visitor.visitComment(this);
  }
}
