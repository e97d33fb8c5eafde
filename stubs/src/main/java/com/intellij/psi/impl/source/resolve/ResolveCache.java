// Stand-in for the host's cache of resolve results: resolves each time.
package com.intellij.psi.impl.source.resolve;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

public class ResolveCache {
  private static final ResolveCache ourInstance = new ResolveCache();

  public static ResolveCache getInstance(Project project) {
    return ourInstance;
  }

  public <T extends PsiPolyVariantReference> ResolveResult[] resolveWithCaching(T ref, PolyVariantResolver<T> resolver,
                                                                              boolean needToPreventRecursion, boolean incompleteCode) {
    return resolver.resolve(ref, incompleteCode);
  }

  public interface PolyVariantResolver<T extends PsiPolyVariantReference> {
    ResolveResult[] resolve(T ref, boolean incompleteCode);
  }
}
