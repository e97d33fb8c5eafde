// Stand-in for the host's order of completion items: the weighers, as given (not applied in the stand-in).
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElementWeigher;

public class CompletionSorter {
  public static CompletionSorter emptySorter() {
    return new CompletionSorter();
  }

  public CompletionSorter weigh(LookupElementWeigher weigher) {
    return this;
  }
}
