/*
 * Adds a ';' at the caret after "!important" is completed, unless one is already there.
 */
package com.intellij.psi.css.impl.util.completion.handler;

import com.intellij.codeInsight.completion.InsertHandler;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;

/** After "!important": the ';' that ends the declaration, unless one follows. */
public class CssImportantInsertHandler implements InsertHandler<LookupElement> {
  @Override
  public void handleInsert(InsertionContext context, LookupElement item) {
    Editor editor = context.getEditor();
    String text = editor.getDocument().getText();
    int offset = editor.getCaretModel().getOffset();
    // The length check must come first: at the document's end the caret offset equals the text
    // length, and charAt would throw.
    if (offset >= text.length() || text.charAt(offset) != ';') EditorModificationUtil.insertStringAtCaret(editor, ";");
  }
}
