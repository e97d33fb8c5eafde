// Stand-in for the host's extended editor: an editor that knows its file, with its content component.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.vfs.VirtualFile;

public interface EditorEx extends Editor {
  VirtualFile getVirtualFile();

  default javax.swing.JComponent getContentComponent() {
    return getComponent();
  }

  default void setRendererMode(boolean isRendererMode) {
  }

  default boolean isViewer() {
    return false;
  }

  default void setViewer(boolean isViewer) {
  }

  default void setPermanentHeaderComponent(javax.swing.JComponent header) {
  }

  default javax.swing.JComponent getPermanentHeaderComponent() {
    return null;
  }

  default void setBackgroundColor(java.awt.Color color) {
  }
}
