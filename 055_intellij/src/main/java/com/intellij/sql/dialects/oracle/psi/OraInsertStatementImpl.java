/*
 * Represents an Oracle INSERT statement. It dispatches to the insert-statement visitor method and
 * lists its direct DML instruction children in order. During name resolution it also offers the
 * declarations of its query expression child to the lookup before the inherited context is
 * searched.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlInsertStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;
import com.intellij.sql.psi.impl.SqlQueryExpressionImpl;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OraInsertStatementImpl extends SqlCompositeElementImpl implements SqlInsertStatement {
  public OraInsertStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Visitors see this node as an ordinary insert statement, so generic insert handling applies to
   * the Oracle form too.
   */
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlInsertStatement(this);
  }

  /**
   * Only direct children are returned, not nested ones. The list is empty when there are none.
   */
  public List<SqlDmlInstruction> getDmlInstructions() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, SqlDmlInstruction.class);
  }

  /**
   * Resolution stops and returns false as soon as the query's declarations satisfy the processor.
   * Otherwise the lookup continues with the inherited context.
   */
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlQueryExpressionImpl expression = findChildByClass(SqlQueryExpressionImpl.class);
    // The query is skipped when lastParent is that query, meaning the lookup came from inside it,
    // and also when no query child exists.
    if (lastParent != expression && expression != null && !expression.processDeclarations(processor, state, lastParent, place)) return false;

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
