// Stand-in for the host's caching poly-variant reference: resolves through resolveInner each time (nothing is cached).
package com.intellij.psi.impl.source.resolve.reference.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

public abstract class PsiPolyVariantCachingReference implements PsiPolyVariantReference {
  @Override
  public final ResolveResult[] multiResolve(boolean incompleteCode) {
    PsiElement element = getElement();
    // Resolves anew on each call in this stub, unlike the platform class, which caches the results
    // through ResolveCache.
    return resolveInner(incompleteCode, element == null ? null : element.getContainingFile());
  }

  protected abstract ResolveResult[] resolveInner(boolean incompleteCode, com.intellij.psi.PsiFile containingFile);

  @Override
  public PsiElement resolve() {
    ResolveResult[] results = multiResolve(false);
    return results.length == 1 ? results[0].getElement() : null;
  }
}
