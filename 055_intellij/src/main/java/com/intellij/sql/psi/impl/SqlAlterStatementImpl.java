/*
 * PSI element for an ALTER statement that can be built from a tree node or from a stub. Its target
 * reference is read from the stub when one is present, and otherwise from the first child that is
 * a reference expression. During resolution it gives references elsewhere in the statement the
 * context of the target's qualifiers before handing off to the default lookup.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlAlterStatementImpl extends SqlStubbedElement<SqlNamedElementStub<?>> implements SqlAlterStatement {
  public SqlAlterStatementImpl(ASTNode node) {
    super(node);
  }

  protected SqlAlterStatementImpl(final SqlNamedElementStub<?> stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public SqlAlterStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, stub.getStubType());
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlAlterStatement(this);
  }

  /**
   * Subclasses override this to give the reference type that the stub uses to rebuild the target
   * reference; the base version passes null.
   */
  @Nullable
  protected SqlReferenceElementType getExpectedTargetReferenceElementType() {
    return null;
  }

  /**
   * May return null when the tree has no reference-expression child.
   */
  public SqlReferenceExpression getAlterTargetReference() {
    SqlNamedElementStub<?> stub = getStub();
    if (stub != null) {
      return stub.getNameReference(getExpectedTargetReferenceElementType());
    }
    return findChildByClass(SqlReferenceExpression.class);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlReferenceExpression targetRef = getAlterTargetReference();
    // The qualifier context is added only when a target exists and the lookup did not start inside
    // the target reference itself.
    if (lastParent != targetRef && targetRef != null) {
      // A false return from the processor ends the walk.
      if (!SqlImplUtil.processQualifier(targetRef, processor, state, place)) return false;
      // When the place sits directly in an alter-table instruction and the kind it refers to has
      // the target's kind as its parent kind, the walk stops and returns false. This happens
      // before the target's own qualifier is offered. If the place is not a reference expression,
      // its type stays null and the check is skipped.
      if (place.getParent() instanceof SqlAlterTableInstructionImpl) {
        DbElementType type = place instanceof SqlReferenceExpression ? ((SqlReferenceExpression)place).getReferenceElementType().getTargetType() : null;
        if (type != null && type.getParentType() == targetRef.getReferenceElementType().getTargetType()) return false;
      }
      // Next, a qualifier of the target that is itself a reference is offered as well, and a false
      // result from the processor again ends the walk.
      SqlExpression qualifier = targetRef.getQualifierExpression();
      if (qualifier instanceof SqlReferenceExpression && !SqlImplUtil.processQualifier((SqlReferenceExpression)qualifier, processor, state, place)) {
        return false;
      }
    }
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
