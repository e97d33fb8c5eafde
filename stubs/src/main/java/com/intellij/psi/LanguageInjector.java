// Stand-in for the host's language injector contract (extension point com.intellij.languageInjector).
package com.intellij.psi;

public interface LanguageInjector {
  void getLanguagesToInject(PsiLanguageInjectionHost host, InjectedLanguagePlaces injectionPlacesRegistrar);
}
