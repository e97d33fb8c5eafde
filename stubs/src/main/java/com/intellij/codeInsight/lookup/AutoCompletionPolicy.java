// Stand-in for the host's auto-completion policies: applying one gives the element as it is (no lookup is shown here).
package com.intellij.codeInsight.lookup;

public enum AutoCompletionPolicy {
  GIVE_CHANCE_TO_OVERWRITE;

  public LookupElement applyPolicy(LookupElement element) {
    return element;
  }
}
