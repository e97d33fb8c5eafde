// Stand-in for the PHP language plug-in's insert helpers: plain, the editor is not changed.
package com.jetbrains.php.completion.insert;

import com.intellij.openapi.editor.Editor;

public class PhpInsertHandlerUtil {
  public static void insertStringAtCaret(Editor editor, String text) {
  }
}
