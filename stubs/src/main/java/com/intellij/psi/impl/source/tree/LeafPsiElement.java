// Stand-in for the host's leaf that is its own PSI element.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class LeafPsiElement extends LeafElement implements PsiElement {
  public LeafPsiElement(IElementType type, CharSequence text) {
    super(type, text);
  }

  @Override
  public ASTNode getNode() {
    return this;
  }

  @Override
  public Language getLanguage() {
    return getElementType().getLanguage();
  }

  @Override
  public int getTextOffset() {
    return getStartOffset();
  }

  @Override
  public PsiElement getParent() {
    return SharedImplUtil.getParent(this);
  }

  @Override
  public PsiElement getNextSibling() {
    return SharedImplUtil.getNextSibling(this);
  }

  @Override
  public com.intellij.psi.PsiFile getContainingFile() {
    return SharedImplUtil.getContainingFile(this);
  }

  /**
   * A leaf outside any file gives null here; the host throws PsiInvalidElementAccessException for
   * it.
   */
  @Override
  public com.intellij.openapi.project.Project getProject() {
    com.intellij.psi.PsiFile file = getContainingFile();
    return file == null ? null : file.getProject();
  }

  @Override
  public PsiElement replace(PsiElement newElement) {
    return SharedImplUtil.replace(this, newElement);
  }

  @Override
  public void delete() {
    SharedImplUtil.delete(this);
  }

  @Override
  public PsiElement getPrevSibling() {
    return SharedImplUtil.getPrevSibling(this);
  }
}
