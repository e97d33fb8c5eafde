// Stand-in for the host's editor action handler: plain, does nothing; enabled unless a subclass says otherwise.
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;

public class EditorActionHandler {
  /**
   * Does nothing here, so a subclass's doExecute is never reached through this call; in the host
   * it hands on to the caret-taking execute.
   */
  public void execute(Editor editor, DataContext dataContext) {
  }

  public boolean isEnabled(Editor editor, com.intellij.openapi.editor.Caret caret, DataContext dataContext) {
    return isEnabledForCaret(editor, caret, dataContext);
  }

  public void execute(Editor editor, com.intellij.openapi.editor.Caret caret, DataContext dataContext) {
    doExecute(editor, caret, dataContext);
  }

  protected boolean isEnabledForCaret(Editor editor, com.intellij.openapi.editor.Caret caret, DataContext dataContext) {
    return true;
  }

  protected void doExecute(Editor editor, com.intellij.openapi.editor.Caret caret, DataContext dataContext) {
  }
}
