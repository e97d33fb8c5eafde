// Stand-in for the host's editor selection: plain.
package com.intellij.openapi.editor;

public class SelectionModel {
  public void setSelection(int startOffset, int endOffset) {
  }
}
