// Stand-in for the host's editor mouse motion listener.
package com.intellij.openapi.editor.event;

import java.util.EventListener;

public interface EditorMouseMotionListener extends EventListener {
  void mouseMoved(EditorMouseEvent e);
}
