package com.intellij.sql.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;

import javax.swing.Icon;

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

  public SqlStubbedDefinitionImpl(T stub) {
    super(stub, stub.getStubType());
  }

  /** The type of the reference that names the definition; null when any reference may (the first one does). */
  protected abstract SqlReferenceElementType getExpectedNameReferenceElementType();

  @Override
  public SqlNameElement getNameElement() {
    T stub = getStub();
    SqlReferenceElementType type = getExpectedNameReferenceElementType();
    if (stub != null) return stub.getNameReference(type);
    PsiElement child = type == null ? findChildByClass(SqlReferenceExpression.class) : findChildByType(type);
    return child instanceof SqlNameElement ? (SqlNameElement)child : null;
  }

  public Icon getIcon() {
    return null;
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
    SqlReferenceElementType type = getExpectedNameReferenceElementType();
    if (type == null && getNameElement() instanceof SqlReferenceExpression) type = ((SqlReferenceExpression)getNameElement()).getReferenceElementType();
    return type == null ? SqlDbElementType.ANY : type.getTargetType();
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlDefinition(this);
  }
}
