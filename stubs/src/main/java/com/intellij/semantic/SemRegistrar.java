// Stand-in for the host's semantic-element registrar: keeps the element descriptions registered with the pattern of the PSI they serve.
package com.intellij.semantic;

import com.intellij.patterns.ElementPattern;

import java.util.ArrayList;
import java.util.List;

public class SemRegistrar {
  private final List<Object[]> myProviders = new ArrayList<>();

  public void registerSemElementProvider(ElementPattern<?> pattern, Object provider) {
    myProviders.add(new Object[]{pattern, provider});
  }

  /** Pairs of (pattern, provider) in the order registered. */
  public List<Object[]> getProviders() {
    return myProviders;
  }
}
