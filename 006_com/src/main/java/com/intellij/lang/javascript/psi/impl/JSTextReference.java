package com.intellij.lang.javascript.psi.impl;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;

/**
 * A reference written as text inside a JavaScript element (a string literal or comment). The
 * text names a file or module; no lookup of such names is made here, so it resolves to nothing.
 */
public class JSTextReference extends PsiReferenceBase<PsiElement> {
  public JSTextReference(PsiElement element, TextRange range) {
    super(element, range, true);
  }

  @Override
  public PsiElement resolve() {
    return null;
  }

  /** A reference to a declaration module (the argument of {@code require("...")}). */
  public static class JSDeclarationModuleReference extends JSTextReference {
    public JSDeclarationModuleReference(PsiElement element, TextRange range) {
      super(element, range);
    }
  }
}
