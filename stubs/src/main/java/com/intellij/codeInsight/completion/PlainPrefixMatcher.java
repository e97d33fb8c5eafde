// Stand-in for the host's plain prefix matcher: a candidate matches when it starts with the prefix, ignoring case.
package com.intellij.codeInsight.completion;

public class PlainPrefixMatcher extends PrefixMatcher {
  public PlainPrefixMatcher(String prefix) {
    super(prefix);
  }

  @Override
  public boolean prefixMatches(String name) {
    return name.regionMatches(true, 0, myPrefix, 0, myPrefix.length());
  }

  @Override
  public PrefixMatcher cloneWithPrefix(String prefix) {
    return new PlainPrefixMatcher(prefix);
  }
}
