// Stand-in for the host's injected language helpers: nothing is injected, so texts are as written.
package com.intellij.psi.impl.source.tree.injected;

import com.intellij.psi.PsiElement;

public class InjectedLanguageUtil {
  /** The leaf's text with the escapes of an injection host undone. */
  public static String getUnescapedLeafText(PsiElement element, boolean strict) {
    return element.getText();
  }

  /** The stand-in injects no languages. */
  public static boolean hasInjections(com.intellij.psi.PsiLanguageInjectionHost host) {
    return false;
  }
}
