/*
 * Groups @import rules under one node and exposes them as an array of CssImport children, with the
 * usual dispatch to CSS visitors.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssImportList;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

final class CssImportListImpl extends CssElementImpl implements CssImportList {
  private static final TokenSet IMPORT_FILTER = TokenSet.create(CssElementTypes.CSS_IMPORT);

  CssImportListImpl() {
    super(CssElementTypes.CSS_IMPORT_LIST);
  }

  @Override
  public CssImport[] getImports() {
    // Only direct CSS_IMPORT children are returned, built with CssImportImpl.ARRAY_FACTORY so that
    // a list with no imports yields the shared empty array.
    return getChildrenAsPsiElements(IMPORT_FILTER, CssImportImpl.ARRAY_FACTORY);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "visitor", "com/intellij/psi/css/impl/CssImportListImpl", "accept"));
    }
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssImportList(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
