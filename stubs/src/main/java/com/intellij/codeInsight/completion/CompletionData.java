// Stand-in for the host's older completion data: objects become completion items by their text.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupItem;

public class CompletionData {
  private CompletionData() {
  }

  public static LookupElement objectToLookupItem(Object object) {
    if (object instanceof LookupElement) return (LookupElement)object;
    return new LookupItem<>(object, String.valueOf(object));
  }
}
