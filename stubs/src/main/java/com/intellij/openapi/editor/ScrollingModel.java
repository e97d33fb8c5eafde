// Stand-in for the host's editor scrolling: plain.
package com.intellij.openapi.editor;

public class ScrollingModel {
  /**
   * Does nothing here; the host scrolls the editor.
   */
  public void scrollTo(LogicalPosition position, ScrollType scrollType) {
  }

  public void scrollToCaret(ScrollType scrollType) {
  }

  public void scrollVertically(int scrollOffset) {
  }

  public void disableAnimation() {
  }

  public void enableAnimation() {
  }
}
