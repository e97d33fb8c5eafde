package com.intellij.sql.psi;

import com.intellij.database.types.DasType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;

/**
 * The resolve results of a file's references, kept until the file changes.
 */
public interface SqlResolveCache {
  ResolveResult[] getResult(PsiReference ref);

  void cacheResult(PsiReference ref, ResolveResult[] result);

  /** The type computed for the element, if it is kept. */
  DasType getCachedType(PsiElement element);

  void cacheType(PsiElement element, DasType type);
}
