// Stand-in for the host's item pinned to the top of the lookup: plain, no order is modelled, so the item is kept as it is.
package com.intellij.codeInsight.completion.impl;

import com.intellij.codeInsight.lookup.LookupElement;

public final class TopPriorityLookupElement {
  private TopPriorityLookupElement() {
  }

  public static LookupElement prioritizeToTop(LookupElement element, boolean overrideOtherPrioritizers) {
    return element;
  }
}
