package com.intellij.sql.psi;

import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;

/**
 * The resolve results of a file's references, kept until the file changes.
 */
public interface SqlResolveCache {
  ResolveResult[] getResult(PsiReference ref);

  void cacheResult(PsiReference ref, ResolveResult[] result);
}
