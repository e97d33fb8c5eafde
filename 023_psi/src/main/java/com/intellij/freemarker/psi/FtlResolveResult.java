package com.intellij.freemarker.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiSubstitutor;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.resolve.JavaMethodResolveHelper;

/**
 * A resolve target with the problem found on the way (none, a static access, no fitting method)
 * and the substitutor of the Java class it was found in.
 */
public class FtlResolveResult implements ResolveResult {
  private final PsiElement myElement;
  private final JavaMethodResolveHelper.ErrorType myResolveError;
  private final PsiSubstitutor mySubstitutor;

  public FtlResolveResult(PsiElement element, JavaMethodResolveHelper.ErrorType resolveError, PsiSubstitutor substitutor) {
    myElement = element;
    myResolveError = resolveError;
    mySubstitutor = substitutor == null ? PsiSubstitutor.EMPTY : substitutor;
  }

  @Override
  public PsiElement getElement() {
    return myElement;
  }

  @Override
  public boolean isValidResult() {
    return myResolveError == JavaMethodResolveHelper.ErrorType.NONE;
  }

  public JavaMethodResolveHelper.ErrorType getResolveError() {
    return myResolveError;
  }

  public PsiSubstitutor getSubstitutor() {
    return mySubstitutor;
  }
}
