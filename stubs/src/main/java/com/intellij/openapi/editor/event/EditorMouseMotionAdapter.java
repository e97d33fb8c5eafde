// Stand-in for the host's editor mouse motion adapter: does nothing.
package com.intellij.openapi.editor.event;

public class EditorMouseMotionAdapter implements EditorMouseMotionListener {
  @Override
  public void mouseMoved(EditorMouseEvent e) {
  }
}
