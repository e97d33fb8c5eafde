// Stand-in for the host's editor scrolling: plain.
package com.intellij.openapi.editor;

public class ScrollingModel {
  public void scrollToCaret(ScrollType scrollType) {
  }
}
