package com.intellij.sql.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;

/**
 * A definition that may stand on a stub: its name is the first child reference of the type the definition names
 * with, or on a stub the stub's name.
 */
public abstract class SqlStubbedDefinitionImpl<T extends SqlNamedElementStub<?>> extends SqlStubbedElement<T> implements SqlDefinition {
  public SqlStubbedDefinitionImpl(ASTNode node) {
    super(node);
  }

  public SqlStubbedDefinitionImpl(T stub, IElementType nodeType) {
    super(stub, nodeType);
  }

  /** The type of the reference that names the definition. */
  protected abstract SqlReferenceElementType getExpectedNameReferenceElementType();

  @Override
  public SqlNameElement getNameElement() {
    T stub = getStub();
    if (stub != null) return stub.getNameReference(getExpectedNameReferenceElementType());
    PsiElement child = findChildByType(getExpectedNameReferenceElementType());
    return child instanceof SqlNameElement ? (SqlNameElement)child : null;
  }

  @Override
  public String getName() {
    T stub = getStub();
    if (stub != null) return stub.getName();
    SqlNameElement nameElement = getNameElement();
    return nameElement == null ? null : nameElement.getName();
  }

  @Override
  public DbElementType getDefinitionType() {
    return getExpectedNameReferenceElementType().getTargetType();
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlDefinition(this);
  }
}
