/*
 * Moves the caret past the SQL statement around it and starts a new line there, as the last step
 * of smart enter after fixers have edited the text. getStatement finds that statement from the
 * caret offset, stepping back over trailing whitespace or a semicolon. doEnter acts only when the
 * document was modified and a statement was found, and it returns whether it acted.
 */
package com.intellij.sql.smartenter;

import com.intellij.lang.SmartEnterProcessorWithFixers;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTokens;

import org.jetbrains.annotations.NotNull;

public class SqlPlainEnterProcessor extends SmartEnterProcessorWithFixers.FixEnterProcessor {
  static SqlStatement getStatement(final Editor editor, final PsiFile file) {
    int caretOffset = editor.getCaretModel().getOffset();
    // At the very end of the document no element sits at the caret offset, so step back one
    // character; for example, in a 20-character document offset 20 becomes 19.
    if (caretOffset > 0 && caretOffset == editor.getDocument().getTextLength()) {
      caretOffset--;
    }

    PsiElement currElement = file.findElementAt(caretOffset);

    if (currElement != null) {
      final IElementType type = currElement.getNode().getElementType();

      // A caret in whitespace after a statement, or on its semicolon, lands on a token outside the
      // statement's text, so move to the previous visible leaf before looking for the enclosing
      // statement.
      if (SqlTokens.SQL_WHITE_SPACE == type || SqlTokens.SQL_SEMICOLON == type) {
        currElement = PsiTreeUtil.prevVisibleLeaf(currElement);
      }
    }

    return PsiTreeUtil.getParentOfType(currElement, SqlStatement.class);
  }

  public boolean doEnter(final PsiElement atCaret, final PsiFile file, @NotNull final Editor editor, final boolean modified) {
    if (!modified) return false;

    final SqlStatement statement = getStatement(editor, file);

    if (statement != null) {
      final int length = editor.getDocument().getTextLength();
      final TextRange rangeInElement = statement.getTextRange();
      final int end = rangeInElement.getEndOffset();

      // Aim one character past the statement end, clamped to the document length; for example, a
      // statement ending at 15 puts the caret at 16 in a 30-character document, and also at 16 in
      // a 16-character one.
      final int offset = end + 1 < length ? end + 1 : length;
      editor.getCaretModel().moveToOffset(offset);
      plainEnter(editor);

      return true;
    }

    return false;
  }
}
