// Stand-in for the host's caret listener.
package com.intellij.openapi.editor.event;

import java.util.EventListener;

public interface CaretListener extends EventListener {
  void caretPositionChanged(CaretEvent e);
}
