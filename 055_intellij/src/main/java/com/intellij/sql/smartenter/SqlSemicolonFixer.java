/*
 * Appends a semicolon to the SQL statement that smart enter is working on, unless one is already
 * there, then commits the document so later steps see the change. Statements with parse errors get
 * it near the end of the caret's visual line, and others get it right after the statement's text.
 */
package com.intellij.sql.smartenter;

import com.intellij.lang.ASTNode;
import com.intellij.lang.SmartEnterProcessorWithFixers;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.formatter.FormatterUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTokens;

import org.jetbrains.annotations.NotNull;

public class SqlSemicolonFixer extends SmartEnterProcessorWithFixers.Fixer {
  @Override
  public void apply(@NotNull final Editor editor, @NotNull final SmartEnterProcessorWithFixers processor, @NotNull final PsiElement element) {
    if (!(element instanceof SqlStatement)) return;

    final SqlStatement statement = (SqlStatement)element;

    if (PsiTreeUtil.hasErrorElements(statement)) {
      final int length = editor.getDocument().getTextLength();
      final int visualEnd = editor.getCaretModel().getVisualLineEnd();

      // For the line 'SELECT 1' ending the document with visual end 8, the offset becomes 7 and
      // the character at 6 is checked; since 8 equals the length, the semicolon is inserted at 8.
      int offset = visualEnd > 0 ? visualEnd - 1 : visualEnd;

      if (offset == 0 || !editor.getDocument().getText(TextRange.from(offset - 1, 1)).equals(";")) {
        if (visualEnd == length) offset = visualEnd;

        editor.getDocument().insertString(offset, ";");
      }
    } else {
      ASTNode node = FormatterUtil.getNextNonWhitespaceSibling(statement.getNode());

      final PsiElement lastChild = statement.getLastChild();
      // A semicolon parsed either as the statement's last child or as its next non-whitespace
      // sibling counts as already present.
      if (lastChild != null && lastChild.getNode().getElementType() == SqlTokens.SQL_SEMICOLON) return;

      if (node == null || node.getElementType() != SqlTokens.SQL_SEMICOLON) {
        editor.getDocument().insertString(statement.getTextRange().getEndOffset(), ";");
      }
    }
    processor.commit(editor);
  }
}
