// Stand-in for the host's cache of resolve results: resolves each time; a resolve asked to prevent recursion finds nothing when its element is already being resolved.
package com.intellij.psi.impl.source.resolve;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

public class ResolveCache {
  private static final ResolveCache ourInstance = new ResolveCache();

  /**
   * One instance for any project, unlike the host's per-project cache.
   */
  public static ResolveCache getInstance(Project project) {
    return ourInstance;
  }

  public <T extends PsiPolyVariantReference> ResolveResult[] resolveWithCaching(T ref, PolyVariantResolver<T> resolver,
                                                                              boolean needToPreventRecursion, boolean incompleteCode) {
    if (!needToPreventRecursion) return resolver.resolve(ref, incompleteCode);
    ResolveResult[] result = com.intellij.openapi.util.RecursionManager.doPreventingRecursion(ref.getElement(), false, () -> resolver.resolve(ref, incompleteCode));
    return result == null ? ResolveResult.EMPTY_ARRAY : result;
  }

  /**
   * needToPreventRecursion is ignored, unlike the host, which guards against recursion when it is
   * set.
   */
  public <T extends com.intellij.psi.PsiReference> com.intellij.psi.PsiElement resolveWithCaching(T ref, Resolver resolver, boolean needToPreventRecursion,
                                                                                               boolean incompleteCode) {
    return resolver.resolve(ref, incompleteCode);
  }

  public interface Resolver {
    com.intellij.psi.PsiElement resolve(com.intellij.psi.PsiReference ref, boolean incompleteCode);
  }

  public interface PolyVariantResolver<T extends PsiPolyVariantReference> {
    ResolveResult[] resolve(T ref, boolean incompleteCode);
  }
}
