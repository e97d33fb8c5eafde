package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.impl.JSPropertyNameReference;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;

import java.util.Collection;

/**
 * Resolves the name of an object literal property to the declarations of that name, as a
 * qualified reference to it would.
 */
public class JSPropertyNameResolver implements JSResolveUtil.Resolver<JSPropertyNameReference> {
  private final JSPropertyNameReference myReference;

  public JSPropertyNameResolver(JSPropertyNameReference reference) {
    myReference = reference;
  }

  /** The declarations of the name in the nearest scope around the property that holds any. */
  @Override
  public ResolveResult[] doResolve() {
    for (PsiElement scope = myReference.getElement(); scope instanceof JSElement; scope = scope instanceof PsiFile ? null : scope.getParent()) {
      Collection<JSElement> found = JSResolveUtil.findNamedElementsInScope(myReference.getCanonicalText(), (JSElement)scope);
      if (!found.isEmpty()) return found.stream().map(JSResolveResult::new).toArray(ResolveResult[]::new);
    }
    return ResolveResult.EMPTY_ARRAY;
  }
}
