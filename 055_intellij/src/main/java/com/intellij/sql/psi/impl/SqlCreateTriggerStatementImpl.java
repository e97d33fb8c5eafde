/*
 * Models CREATE TRIGGER, whose name is a trigger reference and whose target is its table reference
 * child. During resolution inside the trigger, it first offers the target table's declarations to
 * the scope processor and then falls back to the inherited implicit declarations. This lets
 * references in the trigger body see the table's names.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTriggerStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateTriggerStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateTriggerStatement {
  public SqlCreateTriggerStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateTriggerStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_TRIGGER_STATEMENT);
  }

  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE;
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateTriggerStatement(this);
  }

  /**
   * findChildByType returns the first SQL_TABLE_REFERENCE child of the syntax tree, or null when
   * the trigger names no table.
   */
  @Override
  public SqlReferenceExpression getTargetContextExpression() {
    return (SqlReferenceExpression)findChildByType(SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
  }

  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlReferenceExpression expression = getTargetContextExpression();
    // This step applies only when resolution arrives from a direct child of this statement other
    // than the table reference itself. That keeps the target reference out of the processing while
    // it is being resolved.
    if (lastParent.getParent() == this && expression != null && expression != lastParent) {
      // Under the scope-processor convention, false means the processor has stopped, so the method
      // returns at once and the inherited declarations are skipped.
      if (!SqlImplUtil.processQualifier(expression, processor, state, place)) {
        return false;
      }
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
