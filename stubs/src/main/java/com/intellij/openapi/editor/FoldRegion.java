// Stand-in for the host's folded range of an editor: its offsets and expanded state, as set.
package com.intellij.openapi.editor;

public class FoldRegion {
  private final int myStartOffset;
  private final int myEndOffset;
  private boolean myExpanded = true;

  public FoldRegion(int startOffset, int endOffset, String placeholderText) {
    myStartOffset = startOffset;
    myEndOffset = endOffset;
  }

  public int getStartOffset() {
    return myStartOffset;
  }

  public int getEndOffset() {
    return myEndOffset;
  }

  public boolean isExpanded() {
    return myExpanded;
  }

  public void setExpanded(boolean expanded) {
    myExpanded = expanded;
  }
}
