// Stand-in for the host's plain-text splitter: runs of letters (with apostrophes) are words.
package com.intellij.spellchecker.inspections;

public class PlainTextSplitter extends Splitter {
  private static final PlainTextSplitter INSTANCE = new PlainTextSplitter();

  private PlainTextSplitter() {
    super("\\p{L}+(?:'\\p{L}+)*");
  }

  public static PlainTextSplitter getInstance() {
    return INSTANCE;
  }
}
