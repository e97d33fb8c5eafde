// Stand-in for the host's range highlighter: its range.
package com.intellij.openapi.editor.markup;

public class RangeHighlighter {
  private final int myStartOffset;
  private final int myEndOffset;

  public RangeHighlighter(int startOffset, int endOffset) {
    myStartOffset = startOffset;
    myEndOffset = endOffset;
  }

  public int getStartOffset() {
    return myStartOffset;
  }

  public int getEndOffset() {
    return myEndOffset;
  }
}
