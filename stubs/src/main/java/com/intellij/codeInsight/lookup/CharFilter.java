// Stand-in for the host's filter of characters typed while a completion list is shown (extension lookup.charFilter): the contract.
package com.intellij.codeInsight.lookup;

public abstract class CharFilter {
  public enum Result {
    ADD_TO_PREFIX, SELECT_ITEM_AND_FINISH_LOOKUP, HIDE_LOOKUP
  }

  /** What the character does, or null to leave it to the other filters. */
  public abstract Result acceptChar(char c, int prefixLength, Lookup lookup);
}
