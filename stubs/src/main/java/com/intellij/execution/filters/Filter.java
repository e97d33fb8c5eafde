// Stand-in for the host's console output filter: a line gives a result (a link over part of it) or null.
package com.intellij.execution.filters;

public interface Filter {
  /** The link this filter finds in a line ending at the given offset of the whole text; the plain filter finds none. */
  default Result applyFilter(String line, int entireLength) {
    return null;
  }

  /** A link over the range [start, end) of the console text. */
  class Result {
    private final int myStart;
    private final int myEnd;
    private final HyperlinkInfo myHyperlinkInfo;

    public Result(int start, int end, HyperlinkInfo hyperlinkInfo) {
      myStart = start;
      myEnd = end;
      myHyperlinkInfo = hyperlinkInfo;
    }

    public int getStart() {
      return myStart;
    }

    public int getEnd() {
      return myEnd;
    }

    public HyperlinkInfo getHyperlinkInfo() {
      return myHyperlinkInfo;
    }
  }
}
