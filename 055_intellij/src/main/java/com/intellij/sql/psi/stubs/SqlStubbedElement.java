/*
 * Serves as the base for SQL PSI elements that are built either from an AST node or from a stub
 * with its node type, and passes both straight to StubBasedPsiElementBase. Name resolution walks
 * the element's children through SqlImplUtil's default declaration processing. Implicit context
 * declarations add nothing and let the walk go on. Visitors see it as a plain SQL element, and its
 * text form is its element type's.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElement;
import com.intellij.sql.psi.SqlImplicitDeclarationsProvider;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlImplUtil;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * An SQL element that may stand on a stub.
 */
public class SqlStubbedElement<T extends StubElement> extends StubBasedPsiElementBase<T> implements SqlCompositeElement, SqlImplicitDeclarationsProvider {
  public SqlStubbedElement(ASTNode node) {
    super(node);
  }

  public SqlStubbedElement(T stub, IElementType nodeType) {
    super(stub, nodeType);
  }

  /** The names its children declare, as any SQL element's (SqlImplUtil.processDeclarationsDefault). */
  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // The result tells the caller whether to keep processing further scopes.
    return SqlImplUtil.processDeclarationsDefault(this, true, processor, state, lastParent, place);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // Returning true offers no implicit declarations and does not stop resolution.
    return true;
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlElement(this);
  }

  /** The icon the element would have without its own getIcon. */
  protected Icon getIconSuper(int flags) {
    // Lets subclasses that override getIcon still reach the platform's default icon.
    return super.getIcon(flags);
  }

  @Override
  public String toString() {
    return getElementTypeImpl().toString();
  }
}
