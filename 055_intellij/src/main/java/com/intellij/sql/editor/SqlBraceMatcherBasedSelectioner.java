/*
 * Extends the brace-matching extend-selection for SQL. canSelect chooses which PSI elements take
 * part, and select appends extra ranges to the inherited ones: whole-line variants, a statement
 * stretched through its terminator, and the inner range of string tokens.
 */
package com.intellij.sql.editor;

import com.intellij.codeInsight.editorActions.BraceMatcherBasedSelectioner;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlBatchBlock;
import com.intellij.sql.psi.SqlBlockElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlLanguageSubstitutor;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlStringTokenElement;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.util.ArrayUtil;

import java.util.List;

public class SqlBraceMatcherBasedSelectioner extends BraceMatcherBasedSelectioner {
  @Override
  public boolean canSelect(PsiElement e) {
    // A block qualifies only if it is a batch block itself or wraps exactly one child that is a
    // batch block.
    if (e instanceof SqlBlockElement) {
      if (e instanceof SqlBatchBlock) return true;

      if (e.getFirstChild() instanceof SqlBatchBlock && e.getChildren().length == 1) return true;

      return false;
    }
    return e instanceof SqlElement;
  }

  @Override
  public List<TextRange> select(PsiElement e, CharSequence editorText, int cursorOffset, Editor editor) {
    List<TextRange> result = super.select(e, editorText, cursorOffset, editor);
    if (e instanceof SqlStatement || e instanceof SqlBlockElement) {
      result.addAll(expandToWholeLine(editorText, e.getTextRange()));

      final SqlLanguageDialect dialect = SqlLanguageSubstitutor.getSqlLanguageDialect(e.getContainingFile().getVirtualFile(), e.getProject());
      final SqlTokenType[] closingTokens = dialect != null ? dialect.getStatementClosingTokens() : null;
      final ASTNode eNode = e.getNode();
      ASTNode node = eNode;
      while (node != null) {
        // The semicolon test stands apart from the dialect check, so a semicolon ends the scan
        // even when no closing-token list exists. Example: a statement spanning 0 to 8 with a
        // semicolon at 8 of length 1 gives the range 0 to 9.
        if (closingTokens != null && ArrayUtil.indexOf(closingTokens, node.getElementType()) > -1 || node.getElementType() == SqlTokens.SQL_SEMICOLON) {
          TextRange range = new TextRange(eNode.getStartOffset(), node.getStartOffset() + node.getTextLength());
          result.add(range);
          result.addAll(expandToWholeLine(editorText, range));
          // Only the first terminator found is used; without one, no stretched range is added.
          return result;
        }
        node = node.getTreeNext();
      }
    }
    else if (e instanceof SqlStringTokenElement) {
      final SqlStringTokenElement element = (SqlStringTokenElement)e;
      // getRangeInElement is relative to the token, so it is shifted into document offsets.
      result.add(element.getRangeInElement().shiftRight(element.getStartOffset()));
    }

    return result;
  }

  public static class Filter implements Condition<PsiElement> {
    @Override
    public boolean value(PsiElement psiElement) {
      return !(psiElement instanceof SqlBlockElement);
    }
  }
}
