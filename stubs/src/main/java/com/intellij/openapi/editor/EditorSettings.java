// Stand-in for the host's editor settings: plain.
package com.intellij.openapi.editor;

public class EditorSettings {
  private boolean myLineNumbersShown;

  public void setLineNumbersShown(boolean lineNumbersShown) {
    myLineNumbersShown = lineNumbersShown;
  }

  public boolean isLineNumbersShown() {
    return myLineNumbersShown;
  }
}
