/*
 * Acts as a smart-enter fixer for CREATE TABLE statements and owns the parenthesis-closing routine
 * that SqlCallExpressionFixer shares.
 */
package com.intellij.sql.smartenter;

import com.intellij.lang.SmartEnterProcessorWithFixers;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlTokens;

import org.jetbrains.annotations.NotNull;

/** Closes the column list of a CREATE TABLE statement that lacks its closing parentheses. */
public class SqlCreateTableFixer extends SmartEnterProcessorWithFixers.Fixer<SmartEnterProcessorWithFixers> {
  @Override
  public void apply(@NotNull Editor editor, @NotNull SmartEnterProcessorWithFixers processor, @NotNull PsiElement element) {
    if (element instanceof SqlCreateTableStatement) closeParentheses(editor, processor, element);
  }

  /** Adds the right parentheses that the element's left ones miss at its end. */
  static void closeParentheses(Editor editor, SmartEnterProcessorWithFixers processor, PsiElement element) {
    int open = 0;
    // Visits leaves in document order and stops at the first one outside the element's range. For
    // example, "CREATE TABLE t (a INT, b CHAR(3)" counts two lefts and one right, which leaves
    // open at 1 and appends one ")".
    for (PsiElement leaf = PsiTreeUtil.firstChild(element); leaf != null && element.getTextRange().contains(leaf.getTextRange());
         leaf = PsiTreeUtil.nextLeaf(leaf)) {
      IElementType type = leaf.getNode().getElementType();
      // A right parenthesis with none open is ignored, so the count never goes negative.
      if (type == SqlTokens.SQL_LEFT_PAREN) open++;
      else if (type == SqlTokens.SQL_RIGHT_PAREN && open > 0) open--;
    }
    if (open == 0) return;
    editor.getDocument().insertString(element.getTextRange().getEndOffset(), ")".repeat(open));
    // Commits the changed document so the PSI matches the new text.
    processor.commit(editor);
  }
}
