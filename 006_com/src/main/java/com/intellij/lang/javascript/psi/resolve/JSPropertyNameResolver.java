package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.impl.JSPropertyNameReference;
import com.intellij.psi.ResolveResult;

/**
 * Resolves the name of an object literal property to the declarations of that name, as a
 * qualified reference to it would.
 */
public class JSPropertyNameResolver implements JSResolveUtil.Resolver<JSPropertyNameReference> {
  private final JSPropertyNameReference myReference;

  public JSPropertyNameResolver(JSPropertyNameReference reference) {
    myReference = reference;
  }

  @Override
  public ResolveResult[] doResolve() {
    return ResolveResult.EMPTY_ARRAY;
  }
}
