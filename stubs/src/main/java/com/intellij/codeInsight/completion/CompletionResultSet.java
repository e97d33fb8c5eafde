// Stand-in for the host's completion result set: collects the lookup elements.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.List;

public class CompletionResultSet {
  private final List<LookupElement> myElements = new ArrayList<>();
  private final PrefixMatcher myPrefixMatcher;

  public CompletionResultSet() {
    this(new PlainPrefixMatcher(""));
  }

  public CompletionResultSet(PrefixMatcher prefixMatcher) {
    myPrefixMatcher = prefixMatcher;
  }

  public PrefixMatcher getPrefixMatcher() {
    return myPrefixMatcher;
  }

  public void addElement(LookupElement element) {
    myElements.add(element);
  }

  public void addAllElements(Iterable<? extends LookupElement> elements) {
    for (LookupElement element : elements) addElement(element);
  }

  public List<LookupElement> getElements() {
    return myElements;
  }
}
