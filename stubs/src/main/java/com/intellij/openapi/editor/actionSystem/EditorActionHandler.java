// Stand-in for the host's editor action handler: plain, does nothing.
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;

public class EditorActionHandler {
  public void execute(Editor editor, DataContext dataContext) {
  }
}
