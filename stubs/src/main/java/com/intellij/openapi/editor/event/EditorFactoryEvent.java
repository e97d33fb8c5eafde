// Stand-in for the host's event of an editor made or released: plain, the stand-in's factory sends none, so no editor is known.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Editor;

public class EditorFactoryEvent {
  public Editor getEditor() {
    return null;
  }
}
