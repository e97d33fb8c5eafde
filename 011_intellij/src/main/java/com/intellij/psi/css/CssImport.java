/*
 * An @import statement: its uri strings and elements, its screen flag and the files it resolves
 * to.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public interface CssImport extends CssOneLineStatement {
  CssImport[] EMPTY_ARRAY = new CssImport[0];

  String[] getUriStrings();

  PsiElement[] getUriElements();

  boolean isScreen();

  PsiFile[] resolve();
}
