/*
 * Represents CREATE SYNONYM, finding the synonym's name and the object it aliases either from its
 * stub or, when there is no stub, by walking the syntax tree. In tree mode the name is the first
 * reference-expression child, and the target is a reference expression to the right of the FOR
 * keyword.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlSynonymDefinitionStub;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlCreateSynonymStatementImpl extends SqlSynonymDefinitionImpl implements SqlCreateStatement {
  public SqlCreateSynonymStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlCreateSynonymStatementImpl(SqlSynonymDefinitionStub<?> stub) {
    super(stub);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateStatement(this);
  }

  /**
   * Without a stub, findChildByClass returns the first reference-expression child. In "CREATE
   * SYNONYM s FOR t" that child is s, because it comes before FOR.
   */
  public SqlNameElement getNameElement() {
    SqlSynonymDefinitionStub<?> stub = (SqlSynonymDefinitionStub<?>)getStub();
    return stub != null ? stub.getNameReference() : (SqlNameElement)findChildByClass(SqlReferenceExpression.class);
  }

  /**
   * In stub mode the target comes straight from the stub. Otherwise the method searches to the
   * right of the FOR keyword for a reference expression, which gives t in the example above; the
   * result may be null.
   */
  @Nullable
  public SqlReferenceExpression getTargetReference() {
    SqlSynonymDefinitionStub<?> stub = (SqlSynonymDefinitionStub<?>)getStub();
    if (stub != null) return stub.getTargetReference();
    PsiElement forToken = findChildByType(SqlCommonKeywords.SQL_FOR);
    return SqlImplUtil.getSiblingToTheRightOfType(forToken, SqlReferenceExpression.class, true);
  }
}
