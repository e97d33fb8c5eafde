/*
 * Backs a synonym definition that can be read either from its stub or from the parsed tree. The
 * name and target lookups prefer the stub when one is attached; otherwise they scan the direct
 * SqlNameElement children. The last child is the name, and when there are several, the first is
 * the target. With no target among the children, the enclosing statement supplies it, and the icon
 * comes from the kind of object the target refers to.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlSynonymDefinition;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.sql.psi.stubs.SqlSynonymDefinitionStub;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlSynonymDefinitionImpl extends SqlStubbedDefinitionImpl<SqlSynonymDefinitionStub<?>> implements SqlSynonymDefinition {
  public SqlSynonymDefinitionImpl(@NotNull ASTNode node) {super(node);}

  public SqlSynonymDefinitionImpl(SqlSynonymDefinitionStub<?> stub) {super(stub, stub.getStubType());}

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlSynonymDefinition(this);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE;
  }

  @Override
  public SqlNameElement getNameElement() {
    SqlSynonymDefinitionStub<?> s = (SqlSynonymDefinitionStub)getStub();
    if (s != null) return s.getNameReference();

    // The last name-element child is the synonym's own name; null when there are none.
    SqlNameElement[] children = findChildrenByClass(SqlNameElement.class);
    return children.length > 0 ? children[children.length - 1] : null;
  }

  @Override
  public SqlReferenceExpression getTargetReference() {
    SqlSynonymDefinitionStub<?> s = (SqlSynonymDefinitionStub)getStub();
    if (s != null) return s.getTargetReference();

    SqlNameElement[] nameReferences = findChildrenByClass(SqlNameElement.class);

    // A lone name element is the synonym's name, so a target is taken from the children only when
    // at least two exist and the first is a reference.
    if (nameReferences.length > 1 && nameReferences[0] instanceof SqlReferenceExpression) {
      return (SqlReferenceExpression)nameReferences[0];
    }

    // Otherwise the nearest enclosing statement, excluding this element itself, supplies the
    // target: an ALTER statement's target, or a definition's name when that name is a reference.
    SqlStatement statement = PsiTreeUtil.getParentOfType(this, SqlStatement.class, true);
    if (statement instanceof SqlAlterStatement) {
      return ((SqlAlterStatement)statement).getAlterTargetReference();
    }

    if (statement instanceof SqlDefinition) {
      SqlNameElement e = ((SqlDefinition)statement).getNameElement();
      if (e instanceof SqlReferenceExpression) return (SqlReferenceExpression)e;
    }

    return null;
  }

  @Override
  @Nullable
  @SuppressWarnings("MethodDoesntCallSuperMethod")
  public Icon getIcon(int flags) {
    // With a stub attached, the icon is computed from the stub's target reference rather than
    // through the inherited lookup.
    return getStub() != null ? getIcon() : getIconSuper(flags);
  }

  @Override
  public Icon getIcon() {
    SqlReferenceExpression e = getTargetReference();
    return e == null ? null : e.getReferenceElementType().getTargetType().getDefaultIcon();
  }
}
