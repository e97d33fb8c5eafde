/*
 * Tells whether an injected-language element belongs to an inter-type declaration by looking at
 * its injection host.
 */
package com.intellij.lang.aspectj.psi.util;

import com.intellij.lang.aspectj.psi.PsiInterTypeDeclaration;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;

public class PsiInterTypeTreeUtil {
  private PsiInterTypeTreeUtil() { }

  /**
   * True when the element lies in injected code whose host sits inside an inter-type declaration.
   */
  public static boolean isInjectionInsideInterType(@NotNull PsiElement element) {
    PsiLanguageInjectionHost host = InjectedLanguageManager.getInstance(element.getProject()).getInjectionHost(element);
    // The host is null for code that is not injected; getParentOfType checks the host's ancestors,
    // not the host itself.
    return host != null && PsiTreeUtil.getParentOfType(host, PsiInterTypeDeclaration.class) != null;
  }
}
