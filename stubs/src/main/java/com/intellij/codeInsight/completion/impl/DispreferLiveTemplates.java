// Stand-in for the host's completion weigher DispreferLiveTemplates: plain (every item weighs the same).
package com.intellij.codeInsight.completion.impl;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementWeigher;

public class DispreferLiveTemplates extends LookupElementWeigher {
  public DispreferLiveTemplates() {
    super("DispreferLiveTemplates");
  }

  @Override
  public Comparable weigh(LookupElement element) {
    return 0;
  }
}
