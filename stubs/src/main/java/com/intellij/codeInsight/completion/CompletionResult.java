// Stand-in for the host's completion item of another contributor.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

public class CompletionResult {
  private final LookupElement myLookupElement;

  public CompletionResult(LookupElement lookupElement) {
    myLookupElement = lookupElement;
  }

  public LookupElement getLookupElement() {
    return myLookupElement;
  }
}
