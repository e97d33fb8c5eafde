/*
 * PSI file for CSS. The public constructor fixes the CSS language, while the protected one lets
 * subclasses pass a dialect's language. The stylesheet is found as a child of the stylesheet type,
 * every import counts as visible in any context, the file type is always the CSS one, and visitors
 * are sent to visitFile.
 */
package com.intellij.psi.css.impl;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssStylesheet;

/** A .css file: one stylesheet. */
public class CssFileImpl extends PsiFileBase implements CssFile {
  public CssFileImpl(FileViewProvider viewProvider) {
    this(viewProvider, CSSLanguage.INSTANCE);
  }

  /** A file of a CSS dialect. */
  protected CssFileImpl(FileViewProvider viewProvider, com.intellij.lang.Language language) {
    super(viewProvider, language);
  }

  @Override
  public CssStylesheet getStylesheet() {
    // Null if the file has no stylesheet child.
    return findChildByClass(CssStylesheet.class);
  }

  /** A stand-alone stylesheet sees all its imports. */
  @Override
  public boolean isImportVisibleInContext(CssImport cssImport, PsiElement context) {
    return true;
  }

  @Override
  public FileType getFileType() {
    return CssFileType.INSTANCE;
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    visitor.visitFile(this);
  }
}
