/*
 * Wraps a list of reference expressions; the list adds no resolve rules of its own and passes
 * questions about expected target kinds up to its parent.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlVisitor;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SqlReferenceListImpl extends SqlCompositeElementImpl implements SqlReferenceList {
  public SqlReferenceListImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlReferenceList(this);
  }

  /**
   * Returns only the direct children that are reference expressions, in source order; separators
   * and other tokens are left out.
   */
  public List<SqlReferenceExpression> getReferenceList() {
    return PsiTreeUtil.getChildrenOfTypeAsList(this, SqlReferenceExpression.class);
  }


  @Override
  public DbElementType getExpectedReferenceTargetType(SqlElement referenceElement) {
    // A parent that is a composite SQL element decides the expected target kind, so each name in
    // the list gets the kind its enclosing element expects; any other parent falls back to the
    // inherited answer.
    if (getParent() instanceof SqlCompositeElementImpl) return ((SqlCompositeElementImpl)getParent()).getExpectedReferenceTargetType(referenceElement);
    return super.getExpectedReferenceTargetType(referenceElement);
  }
}
