// Stand-in for the host's comment leaf: a leaf that is a PsiComment.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiComment;
import com.intellij.psi.tree.IElementType;

public class PsiCommentImpl extends LeafPsiElement implements PsiComment {
  public PsiCommentImpl(IElementType type, CharSequence text) {
    super(type, text);
  }

  /** The references the registered reference contributors find in the comment, as in the host. */
  @Override
  public com.intellij.psi.PsiReference[] getReferences() {
    return com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }
}
