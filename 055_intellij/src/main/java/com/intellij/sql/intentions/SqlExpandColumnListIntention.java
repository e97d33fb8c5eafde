/*
 * Replaces a "*" in a SQL select clause with the explicit column list its table type reports. Both
 * isAvailable and invoke find the reference at the caret through getSqlReference, so they act on
 * the same element. invoke renders the column names with a DdlBuilder, parses them inside a
 * throwaway query, and splices the parsed expressions in place of the star. A name that occurs
 * more than once, ignoring case, is prefixed with the alias the table type gives for that column,
 * when it gives one.
 */
package com.intellij.sql.intentions;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlClause;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiElementFactory;
import com.intellij.sql.psi.impl.SqlReferenceImpl;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SqlExpandColumnListIntention implements IntentionAction {
  @NotNull
  public String getText() {
    return getFamilyName();
  }

  @NotNull
  public String getFamilyName() {
    return "Expand column list";
  }

  public boolean isAvailable(@NotNull Project project,
                             final Editor editor,
                             PsiFile file) {
    if (file == null || editor == null || !(file instanceof SqlFile)) return false;

    SqlReferenceImpl ref = getSqlReference(editor, file);
    if (ref == null) return false;
    // Only a reference whose canonical text is exactly "*" is offered.
    if (!"*".equals(ref.getCanonicalText())) return false;

    PsiElement refEl = ref.getElement();
    // The search stops at the nearest clause, expression or statement, so a star nested inside an
    // expression stops there and is rejected by the next check.
    SqlElement el = (SqlElement)PsiTreeUtil.getParentOfType(refEl, SqlClause.class, SqlExpression.class, SqlStatement.class);
    if (!(el instanceof SqlSelectClause)) return false;

    SqlType type = ref.getSqlType();
    return type instanceof SqlTableType && ((SqlTableType)type).getColumnCount() > 0;
  }

  private static SqlReferenceImpl getSqlReference(Editor editor, PsiFile file) {
    int offset = editor.getCaretModel().getOffset();
    CharSequence text = editor.getDocument().getCharsSequence();
    // If the caret sits just after the star, as in "select *| from", its offset points at the
    // space, so it steps back one to land on "*". At the end of the document it also steps back,
    // which keeps charAt in range.
    if (offset > 0 && (offset >= text.length() || (StringUtil.isWhiteSpace(text.charAt(offset)) && !StringUtil.isWhiteSpace(text.charAt(offset - 1)))))  {
      offset --;
    }

    PsiReference ref = file.findReferenceAt(offset);
    return ref instanceof SqlReferenceImpl ? (SqlReferenceImpl)ref : null;
  }

  public void invoke(@NotNull Project project,
                     Editor editor,
                     PsiFile file) throws IncorrectOperationException {
    SqlReferenceImpl ref = getSqlReference(editor, file);
    SqlType type = ref == null ? SqlType.UNKNOWN : ref.getSqlType();
    // Repeats the availability checks because the file may have changed since isAvailable ran.
    if (!(type instanceof SqlTableType) || ((SqlTableType)type).getColumnCount() == 0) return;
    SqlTableType tableType = (SqlTableType) type;

    SqlLanguageDialect dialect = SqlImplUtil.getSqlDialectSafe(file);

    // Maps each name to true once it is seen a second time. For columns id, name, ID the entries
    // become id=false, name=false, then ID finds "id" and sets it to true. Both "id" and "ID"
    // later look up true, so both get qualified.
    Map<String, Boolean> uniqueColumnNames = ContainerUtil.newTroveMap(CaseInsensitiveStringHashingStrategy.INSTANCE);
    int columnCount = tableType.getColumnCount();
    for (int i = 0; i < columnCount; i ++) {
      String columnName = tableType.getColumnName(i);
      uniqueColumnNames.put(columnName, uniqueColumnNames.containsKey(columnName));
    }

    DdlBuilder b = new DdlBuilder().applyCodeStyle(project).withDialect(dialect.getDatabaseDialect());

    for (int i = 0, len = tableType.getColumnCount(); i < len; i ++) {
      String column = tableType.getColumnName(i);

      if (i > 0) {
        b.symbol(",").space();
      }

      String duplicate = Boolean.TRUE.equals(uniqueColumnNames.get(column)) ? tableType.getColumnTypeAlias(i) : null;
      if (duplicate != null) {
        b.columnRef(duplicate).symbol(".");
      }

      b.columnRef(column);
    }

    String expandedColumnList = b.getStatement();
    if (StringUtil.isEmptyOrSpaces(expandedColumnList)) return;

    // Wrapping the list in a minimal query lets the dialect's parser build real expression
    // elements; "from t" only completes the syntax.
    String queryText = "select " + expandedColumnList + " from t";

    SqlExpression queryExpression = SqlPsiElementFactory.createQueryExpressionFromText(queryText, dialect, file);
    if (!(queryExpression instanceof SqlQueryExpression)) {
      throw new IncorrectOperationException("Not a  query expression " + dialect.getDisplayName() + ": " + queryText);
    }

    List<SqlExpression> exprList = ((SqlQueryExpression)queryExpression).getSelectClause().getExpressions();

    PsiElement refEl = ref.getElement();
    // All siblings from the first to the last expression are inserted before the star, so the
    // separators between them come along. The star is deleted only afterwards, because it is the
    // anchor for the insert.
    refEl.getParent().addRangeBefore(exprList.get(0), exprList.get(exprList.size() - 1), refEl);
    refEl.delete();
  }

  public boolean startInWriteAction() {
    return true;
  }
}
