// Stand-in for the host's caret listener adapter: does nothing.
package com.intellij.openapi.editor.event;

public class CaretAdapter implements CaretListener {
  @Override
  public void caretPositionChanged(CaretEvent e) {
  }
}
