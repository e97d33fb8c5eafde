// Stand-in for the host's resolve walk: each element from the entrance up hands its declarations to the processor.
package com.intellij.psi.scope.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;

public class PsiScopesUtil {
  public static boolean treeWalkUp(PsiScopeProcessor processor, PsiElement entrance, PsiElement maxScope, ResolveState state) {
    return PsiTreeUtil.treeWalkUp(processor, entrance, maxScope, state);
  }
}
