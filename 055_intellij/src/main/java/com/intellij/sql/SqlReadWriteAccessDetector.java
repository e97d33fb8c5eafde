/*
 * Tells highlighting whether an SQL reference reads or writes its target. Only references to
 * columns and AS aliases are judged by their context, and all others are reads. Writes are the
 * left operand of an assignment, columns in an INSERT column list, and names before = in a SET
 * clause.
 */
package com.intellij.sql;

import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlInsertStatement;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlSetClause;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVariableDefinition;

public class SqlReadWriteAccessDetector extends ReadWriteAccessDetector {
  public boolean isReadWriteAccessible(PsiElement element) {
    return element instanceof SqlDefinition;
  }

  public boolean isDeclarationWriteAccess(PsiElement element) {
    // A variable declaration counts as a write only when it has an initializer.
    return element instanceof SqlVariableDefinition && ((SqlVariableDefinition)element).getInitializer() != null;
  }

  public Access getReferenceAccess(PsiElement referencedElement, final PsiReference reference) {
    if (referencedElement instanceof DatabaseColumnInfo || referencedElement instanceof SqlAsExpression) {
      return getExpressionAccess(reference.getElement());
    }
    return Access.Read;
  }

  public Access getExpressionAccess(final PsiElement expression) {
    final PsiElement parent = expression.getParent();

    if (parent instanceof SqlBinaryExpression) {
      final SqlBinaryExpression binaryExpression = (SqlBinaryExpression)parent;
      // Only the left operand of the assignment operator is a write; the right operand and
      // operands of other operators are reads.
      return (binaryExpression.getOpSign() == SqlTokens.SQL_OP_ASSIGN && binaryExpression.getLOperand() == expression)? Access.Write: Access.Read;
    }

    final SqlTableColumnsList tableColumnList = PsiTreeUtil.getParentOfType(expression, SqlTableColumnsList.class);
    if (tableColumnList != null) {
      // A column list counts as a write only under a DML instruction whose parent is an INSERT
      // statement; any other column list is read.
      return tableColumnList.getParent() instanceof SqlDmlInstruction &&
             tableColumnList.getParent().getParent() instanceof SqlInsertStatement ? Access.Write : Access.Read;
    }

    final SqlSetClause setClause = PsiTreeUtil.getParentOfType(expression, SqlSetClause.class);
    if (setClause != null) {
      // Inside a reference list, scanning starts after the whole list. The scan stops at a comma,
      // so in SET a = b, a is followed by = and is a write, while b reaches no = and is a read.
      PsiElement first = parent instanceof SqlReferenceList ? parent : expression;
      for (PsiElement child = first.getNextSibling(); child != null; child = child.getNextSibling()) {
        final IElementType elementType = child.getNode().getElementType();
        if (elementType == SqlTokens.SQL_COMMA) break;
        if (elementType == SqlTokens.SQL_OP_EQ) return Access.Write;
      }
    }

    return Access.Read;
  }
}
