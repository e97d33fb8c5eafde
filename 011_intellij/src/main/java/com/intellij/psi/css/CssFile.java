package com.intellij.psi.css;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public interface CssFile extends PsiFile {
  CssStylesheet getStylesheet();

  /** Whether the import counts where the context element is; a stand-alone stylesheet sees all its imports. */
  boolean isImportVisibleInContext(CssImport cssImport, PsiElement context);
}
