// Stand-in for the host's event of an editor made or released: the factory and the editor.
package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;

public class EditorFactoryEvent {
  private final EditorFactory myFactory;
  private final Editor myEditor;

  public EditorFactoryEvent(EditorFactory factory, Editor editor) {
    myFactory = factory;
    myEditor = editor;
  }

  public EditorFactory getFactory() {
    return myFactory;
  }

  public Editor getEditor() {
    return myEditor;
  }
}
