// Stand-in for the host's weigher of completion items.
package com.intellij.codeInsight.lookup;

public abstract class LookupElementWeigher {
  private final String myId;

  protected LookupElementWeigher(String id) {
    myId = id;
  }

  public abstract Comparable weigh(LookupElement element);
}
