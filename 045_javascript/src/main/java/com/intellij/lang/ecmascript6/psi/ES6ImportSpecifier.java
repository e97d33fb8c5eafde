package com.intellij.lang.ecmascript6.psi;

import com.intellij.psi.PsiNamedElement;

public interface ES6ImportSpecifier extends ES6ImportExportDeclarationPart, PsiNamedElement {
  /** The name the module exports it under. */
  @Override
  default String getName() {
    return null;
  }
}
