package com.intellij.lang.javascript.psi.impl;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElementVisitor;

/**
 * A JavaScript file; its language is the dialect it is parsed in, its tree the one the dialect's
 * parser definition builds from the view provider's text.
 */
public class JSFileImpl extends PsiFileBase implements JSFile {
  private final FileType myFileType;

  public JSFileImpl(FileViewProvider viewProvider, Language language, FileType fileType) {
    super(viewProvider, language);
    myFileType = fileType;
  }

  @Override
  public FileType getFileType() {
    return myFileType;
  }

  @Override
  public String getName() {
    return super.getName();
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    visitor.visitFile(this);
  }

  /** The declarations of the file's top-level statements. */
  @Override
  public boolean processDeclarations(com.intellij.psi.scope.PsiScopeProcessor processor, com.intellij.psi.ResolveState state,
                                     com.intellij.psi.PsiElement lastParent, com.intellij.psi.PsiElement place) {
    return JSPsiImplUtils.processDeclarationsInScope(this, processor, state);
  }
}
