package com.intellij.freemarker.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the template's tree elements.
 */
public class FtlCompositeElement extends ASTWrapperPsiElement {
  public FtlCompositeElement(@NotNull ASTNode astNode) {
    super(astNode);
  }

  /** Called after the element's subtree was changed; elements drop what they computed from it. */
  public void subtreeChanged() {
  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
