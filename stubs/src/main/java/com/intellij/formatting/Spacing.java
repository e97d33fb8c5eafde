// Stand-in for the host's Spacing: the spaces and line feeds wanted between two blocks, read by the stand-in formatter.
package com.intellij.formatting;

/**
 * Only the fixed five-value spacing exists here, unlike the host's Spacing, which can also make
 * dependent line-feed and read-only spacings.
 */
public class Spacing {
  private final int myMinSpaces;
  private final int myMaxSpaces;
  private final int myMinLineFeeds;
  private final boolean myKeepLineBreaks;
  private final int myKeepBlankLines;

  private Spacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines) {
    myMinSpaces = minSpaces;
    myMaxSpaces = maxSpaces;
    myMinLineFeeds = minLineFeeds;
    myKeepLineBreaks = keepLineBreaks;
    myKeepBlankLines = keepBlankLines;
  }

  public static Spacing createSpacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines) {
    return new Spacing(minSpaces, maxSpaces, minLineFeeds, keepLineBreaks, keepBlankLines);
  }

  public int getMinSpaces() { return myMinSpaces; }

  public int getMaxSpaces() { return myMaxSpaces; }

  public int getMinLineFeeds() { return myMinLineFeeds; }

  public boolean shouldKeepLineFeeds() { return myKeepLineBreaks; }

  public int getKeepBlankLines() { return myKeepBlankLines; }

  @Override
  public String toString() {
    return "spaces " + myMinSpaces + ".." + myMaxSpaces + ", line feeds " + myMinLineFeeds + (myKeepLineBreaks ? " kept" : "") +
           ", blank lines " + myKeepBlankLines;
  }
}
