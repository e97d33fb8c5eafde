// Stand-in for the host's prioritized completion item: an item is given back as it is (no order is modelled).
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

public abstract class PrioritizedLookupElement<T extends LookupElement> extends LookupElement {
  public abstract Double getPriority();

  public static LookupElement withPriority(LookupElement element, double priority) {
    return element;
  }

  public static LookupElement withGrouping(LookupElement element, int grouping) {
    return element;
  }
}
