package com.intellij.lang.javascript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;

/**
 * The PSI of a JavaScript file's root node; its language is the dialect it was parsed in.
 */
public class JSFileImpl extends ASTWrapperPsiElement implements JSFile {
  private final FileType myFileType;

  public JSFileImpl(ASTNode node, FileType fileType) {
    super(node);
    myFileType = fileType;
  }

  @Override
  public Language getLanguage() {
    return getNode().getElementType().getLanguage();
  }

  @Override
  public FileType getFileType() {
    return myFileType;
  }

  @Override
  public PsiFile getContainingFile() {
    return this;
  }

  @Override
  public String getName() {
    return null;
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    visitor.visitFile(this);
  }
}
