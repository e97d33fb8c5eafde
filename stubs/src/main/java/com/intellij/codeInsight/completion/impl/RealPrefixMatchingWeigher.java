// Stand-in for the host's completion weigher RealPrefixMatchingWeigher: plain (every item weighs the same).
package com.intellij.codeInsight.completion.impl;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementWeigher;

public class RealPrefixMatchingWeigher extends LookupElementWeigher {
  public RealPrefixMatchingWeigher() {
    super("RealPrefixMatchingWeigher");
  }

  @Override
  public Comparable weigh(LookupElement element) {
    return 0;
  }
}
