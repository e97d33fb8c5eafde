package com.intellij.freemarker.psi.directives;

import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

/**
 * Declarations collected once, handed to each processor that asks.
 */
public interface FtlDeclarationHolder {
  boolean processDirectiveDeclarations(PsiScopeProcessor processor, ResolveState state);
}
