package com.intellij.lang.javascript.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

public interface JSReferenceExpression extends JSExpression, PsiPolyVariantReference {
  JSReferenceExpression[] EMPTY_ARRAY = new JSReferenceExpression[0];

  /** The expression before the dot, or null. */
  default JSExpression getQualifier() {
    return null;
  }

  /** The name after the dot. */
  default String getReferencedName() {
    return null;
  }

  /** The name after the dot, as the newer API calls it. */
  default String getReferenceName() {
    return getReferencedName();
  }

  default PsiElement getReferenceNameElement() {
    return null;
  }

  @Override
  default ResolveResult[] multiResolve(boolean incompleteCode) {
    return ResolveResult.EMPTY_ARRAY;
  }

  @Override
  default PsiElement resolve() {
    ResolveResult[] results = multiResolve(false);
    return results.length == 1 ? results[0].getElement() : null;
  }

  @Override
  default PsiElement getElement() {
    return this;
  }
}
