// Stand-in for the host's registrar of reference providers: providers kept with the pattern of the elements they serve.
package com.intellij.psi;

import com.intellij.patterns.ElementPattern;

import java.util.ArrayList;
import java.util.List;

public class PsiReferenceRegistrar {
  private final List<Object[]> myProviders = new ArrayList<>();

  public void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider) {
    myProviders.add(new Object[]{pattern, provider});
  }

  /** The priority is not modelled: providers run in the order registered. */
  public void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider, double priority) {
    registerReferenceProvider(pattern, provider);
  }

  /** Pairs of (pattern, provider) in the order registered. */
  public List<Object[]> getProviders() {
    return myProviders;
  }
}
