// Stand-in for the host's identifier splitter: the camel-case and underscore-separated words of a name.
package com.intellij.spellchecker.inspections;

public class IdentifierSplitter extends Splitter {
  private static final IdentifierSplitter INSTANCE = new IdentifierSplitter();

  private IdentifierSplitter() {
    super("\\p{Lu}?\\p{Ll}+|\\p{Lu}+(?!\\p{Ll})");
  }

  public static IdentifierSplitter getInstance() {
    return INSTANCE;
  }
}
