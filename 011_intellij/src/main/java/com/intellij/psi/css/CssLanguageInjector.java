package com.intellij.psi.css;

import com.intellij.lang.css.CSSLanguage;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiLanguageInjectionHost;

/**
 * Injects CSS into markup.
 */
public final class CssLanguageInjector {
  private CssLanguageInjector() {
  }

  /** The host's value as the declarations of an inline style (a ruleset's block). */
  public static void addInlineInjector(PsiLanguageInjectionHost host, MultiHostRegistrar registrar) {
    registrar.startInjecting(CSSLanguage.INSTANCE).addPlace("inline{", "}", host, ElementManipulators.getValueTextRange(host)).doneInjecting();
  }
}
