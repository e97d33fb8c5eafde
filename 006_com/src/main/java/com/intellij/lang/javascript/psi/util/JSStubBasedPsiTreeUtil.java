package com.intellij.lang.javascript.psi.util;

import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Name lookups in a file's own declarations.
 */
public class JSStubBasedPsiTreeUtil {
  private JSStubBasedPsiTreeUtil() {
  }

  /** The declarations of the name that the file (the scope) makes itself: functions, classes, variables, imports. */
  @NotNull
  public static Collection<PsiElement> resolveLocallyWithMergedResults(@NotNull String name, @NotNull PsiElement scope) {
    List<PsiElement> result = new ArrayList<>();
    JSPsiImplUtils.processDeclarationsInScope(scope, new PsiScopeProcessor() {
      @Override
      public boolean execute(@NotNull PsiElement element, @NotNull ResolveState state) {
        if (element instanceof PsiNamedElement && name.equals(((PsiNamedElement)element).getName())) result.add(element);
        return true;
      }
    }, ResolveState.initial());
    return result;
  }
}
