package com.intellij.psi.css.reference;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;

/** A reference to a web address (http:, ...): it stands for itself. */
public class UrlReference extends PsiReferenceBase<PsiElement> {
  private final FileType myFileType;

  public UrlReference(PsiElement element, FileType fileType, boolean soft) {
    super(element, soft);
    myFileType = fileType;
  }

  /** The type of file the address is expected to give, or null. */
  public FileType getFileType() {
    return myFileType;
  }

  @Override
  public PsiElement resolve() {
    return getElement();
  }
}
