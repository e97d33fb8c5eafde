// Stand-in for the host's group of editors of one file in a tab: its editors and their display names.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.fileEditor.FileEditor;

public class EditorWithProviderComposite {
  private final FileEditor[] myEditors;
  private final java.util.Map<FileEditor, String> myDisplayNames = new java.util.HashMap<>();

  public EditorWithProviderComposite(FileEditor[] editors) {
    myEditors = editors;
  }

  public FileEditor[] getEditors() {
    return myEditors;
  }

  public void setDisplayName(FileEditor editor, String name) {
    myDisplayNames.put(editor, name);
  }
}
