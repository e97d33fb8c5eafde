// Stand-in for the host's editor helpers: the selection of an editor with one caret.
package com.intellij.openapi.editor.ex.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;

public class EditorUtil {
  /** The selected range, or the empty one at the caret. */
  public static TextRange getSelectionInAnyMode(Editor editor) {
    int start = editor.getSelectionModel().getSelectionStart();
    int end = editor.getSelectionModel().getSelectionEnd();
    if (start == end) start = end = editor.getCaretModel().getOffset();
    return new TextRange(start, end);
  }

  public static com.intellij.openapi.editor.ex.EditorEx getEditorEx(com.intellij.openapi.fileEditor.FileEditor fileEditor) {
    Editor editor = fileEditor instanceof com.intellij.openapi.fileEditor.TextEditor ? ((com.intellij.openapi.fileEditor.TextEditor)fileEditor).getEditor() : null;
    return editor instanceof com.intellij.openapi.editor.ex.EditorEx ? (com.intellij.openapi.editor.ex.EditorEx)editor : null;
  }
}
