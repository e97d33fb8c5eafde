// Stand-in for the host's completion weigher PreferStartMatching: plain (every item weighs the same).
package com.intellij.codeInsight.completion.impl;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementWeigher;

public class PreferStartMatching extends LookupElementWeigher {
  public PreferStartMatching() {
    super("PreferStartMatching");
  }

  @Override
  public Comparable weigh(LookupElement element) {
    return 0;
  }
}
