package com.intellij.freemarker.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

/**
 * The template's top level: everything in the file is inside it.
 */
public class FtlXmlRootTag extends FtlXmlTag {
  public FtlXmlRootTag(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Override
  public String getDirectiveTagName() {
    return "";
  }

  @Override
  public PsiElement getStartTagNameElement() {
    return null;
  }
}
