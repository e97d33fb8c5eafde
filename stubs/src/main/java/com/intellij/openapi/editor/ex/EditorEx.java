// Stand-in for the host's extended editor: the editor, with its content component.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Editor;

public interface EditorEx extends Editor {
  default javax.swing.JComponent getContentComponent() {
    return getComponent();
  }
}
