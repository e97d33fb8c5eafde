// Stand-in for the host's injected-language helpers: the stand-in host injects no languages, so nothing has a host.
package com.intellij.psi.impl.source.tree.injected;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;

public final class InjectedLanguageUtilBase {
  private InjectedLanguageUtilBase() {
  }

  public static PsiLanguageInjectionHost findInjectionHost(PsiElement element) {
    return null;
  }

  public static PsiLanguageInjectionHost findInjectionHost(com.intellij.openapi.vfs.VirtualFile file) {
    return null;
  }
}
