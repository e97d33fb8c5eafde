/*
 * Constraint definitions inside CREATE statements. The name comes from a constraint reference
 * child, and the kind of constraint is read from the AST element type. A CHECK constraint's
 * expression is the only parameter exposed. For CHECK constraints, name resolution is widened to
 * the enclosing create statement and its declarations, so that names used in the check expression
 * can be found there.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlConstraintDefinition;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlConstraintDefinitionImpl extends SqlDefinitionImpl implements SqlConstraintDefinition {
  public SqlConstraintDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlConstraintDefinition(this);
  }

  @Override
  public SqlReferenceExpression getNameElement() {
    return findReferenceByType(SqlElementTypes.SQL_CONSTRAINT_REFERENCE);
  }

  @NotNull
  public DbElementType getDefinitionType() {
    return DbElementType.CONSTRAINT;
  }

  public <T> T getConstraintParameter(Key<T> parameter) {
    if (parameter == SqlConstraintDefinition.CHECK_EXPRESSION) {
      // The unchecked cast relies on the type of the CHECK_EXPRESSION key; the first SqlExpression
      // child is returned, or null when there is none.
      return (T)findChildByClass(SqlExpression.class);
    } else {
      // Any key other than CHECK_EXPRESSION is rejected with an AssertionError rather than
      // returning null.
      throw new AssertionError(parameter + " parameter invalid");
    }
  }

  @NotNull
  public Type getConstraintType() {
    IElementType type = getNode().getElementType();
    if (type == SqlCompositeElementTypes.SQL_NOT_NULL_CONSTRAINT_DEFINITION) return Type.NOT_NULL;
    if (type == SqlCompositeElementTypes.SQL_NULLABLE_CONSTRAINT_DEFINITION) return Type.NULLABLE;
    if (type == SqlCompositeElementTypes.SQL_CHECK_CONSTRAINT_DEFINITION) return Type.CHECK;

    // Any constraint element type other than the three listed maps to OTHER.
    return Type.OTHER;
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
                                                    ResolveState state,
                                                    PsiElement lastParent,
                                                    PsiElement place) {
    if (getConstraintType() == Type.CHECK) {
      // Passing strict=true skips this element itself and finds the nearest enclosing create
      // statement, or null outside one.
      SqlCreateStatement create = PsiTreeUtil.getParentOfType(this, SqlCreateStatement.class, true);
      if (create != null) {
        // The statement is offered first, then its own declarations; a false from either stops
        // resolution at once and is passed up.
        if (!processor.execute(create, state)) return false;
        if (!create.processDeclarations(processor, state, create, place)) return false;
      }
    }
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
