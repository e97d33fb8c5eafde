// Stand-in for the host's prioritized completion item: the item as it is.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

public class PrioritizedLookupElement {
  public static LookupElement withPriority(LookupElement element, double priority) {
    return element;
  }

  public static LookupElement withGrouping(LookupElement element, int grouping) {
    return element;
  }
}
