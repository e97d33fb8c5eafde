// Stand-in for the host's group of editors of one file in a tab: plain, the stand-in's splitters hold none, so it has no editors and keeps no names.
package com.intellij.openapi.fileEditor.impl;

import com.intellij.openapi.fileEditor.FileEditor;

public class EditorWithProviderComposite {
  public FileEditor[] getEditors() {
    return new FileEditor[0];
  }

  public void setDisplayName(FileEditor editor, String name) {
  }
}
