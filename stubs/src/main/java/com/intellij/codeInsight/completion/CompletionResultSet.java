// Stand-in for the host's completion result set: collects the lookup elements (a set with another prefix matcher hands those it matches on).
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.List;

public class CompletionResultSet implements com.intellij.util.Consumer<LookupElement> {
  private final List<LookupElement> myElements;
  private final PrefixMatcher myPrefixMatcher;
  private final boolean[] myStopped;

  public CompletionResultSet() {
    this(new PlainPrefixMatcher(""));
  }

  public CompletionResultSet(PrefixMatcher prefixMatcher) {
    this(prefixMatcher, new ArrayList<>(), new boolean[1]);
  }

  private CompletionResultSet(PrefixMatcher prefixMatcher, List<LookupElement> elements, boolean[] stopped) {
    myPrefixMatcher = prefixMatcher;
    myElements = elements;
    myStopped = stopped;
  }

  /** The same results under another prefix. */
  public CompletionResultSet withPrefixMatcher(String prefix) {
    if (myParent != null) return myParent.withPrefixMatcher(new PlainPrefixMatcher(prefix));
    return new CompletionResultSet(new PlainPrefixMatcher(prefix), myElements, myStopped);
  }

  /** No later contributor is to add results. */
  public void stopHere() {
    myStopped[0] = true;
  }

  public boolean isStopped() {
    return myStopped[0];
  }

  public PrefixMatcher getPrefixMatcher() {
    return myPrefixMatcher;
  }

  private CompletionResultSet myParent;

  /** A result set that hands the elements its matcher takes on to this one. */
  public CompletionResultSet withPrefixMatcher(PrefixMatcher matcher) {
    if (myParent != null) return myParent.withPrefixMatcher(matcher);
    CompletionResultSet result = new CompletionResultSet(matcher);
    result.myParent = this;
    return result;
  }

  public void addElement(LookupElement element) {
    if (myParent == null) myElements.add(element);
    else if (myPrefixMatcher.prefixMatches(element.getLookupString())) myParent.addElement(element);
  }

  public void addAllElements(Iterable<? extends LookupElement> elements) {
    for (LookupElement element : elements) addElement(element);
  }

  public List<LookupElement> getElements() {
    return myElements;
  }

  @Override
  public void consume(LookupElement element) {
    addElement(element);
  }

  /** The same results: the prefix matchers here already ignore case. */
  public CompletionResultSet caseInsensitive() {
    return this;
  }

  /** The stand-in shows no lookup, so no advertisement. */
  public void addLookupAdvertisement(String text) {
  }

  /** The set with the sorter for its items' order (the stand-in keeps the order of adding). */
  public CompletionResultSet withRelevanceSorter(CompletionSorter sorter) {
    return this;
  }

  /** Hands the items of the contributors after this one to the consumer (no others run in the stand-in). */
  public void runRemainingContributors(CompletionParameters parameters, com.intellij.util.Consumer<CompletionResult> consumer, boolean stop) {
  }
}
