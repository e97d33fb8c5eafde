// Stand-in for the host's editor text changes: a string goes into the document at the caret, which moves after it.
package com.intellij.openapi.editor;

public class EditorModificationUtil {
  public static void insertStringAtCaret(Editor editor, String s) {
    int offset = editor.getCaretModel().getOffset();
    editor.getDocument().insertString(offset, s);
    editor.getCaretModel().moveToOffset(offset + s.length());
  }
}
