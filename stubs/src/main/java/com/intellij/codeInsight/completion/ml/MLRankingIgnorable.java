// Stand-in for the host's mark that keeps machine-learned ranking off an item: plain, no such ranking is modelled, so the item is kept as it is.
package com.intellij.codeInsight.completion.ml;

import com.intellij.codeInsight.lookup.LookupElement;

public interface MLRankingIgnorable {
  static LookupElement wrap(LookupElement element) {
    return element;
  }
}
