// Stand-in for the host's editor selection: the range set last.
package com.intellij.openapi.editor;

public class SelectionModel {
  private int myStart;
  private int myEnd;

  public void setSelection(int startOffset, int endOffset) {
    myStart = startOffset;
    myEnd = endOffset;
  }

  public int getSelectionStart() {
    return myStart;
  }

  public int getSelectionEnd() {
    return myEnd;
  }

  public void removeSelection() {
    setSelection(0, 0);
  }
}
