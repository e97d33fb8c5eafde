/*
 * Base PSI implementation for SQL tree elements. It wraps an AST node and supplies defaults that
 * subclasses override: visitor dispatch, declaration processing for resolution, type lookup and
 * the expected reference target type. For definitions, navigation and text offset point at the
 * name element when there is one. Implicit context declarations add nothing here and return true
 * so resolution continues; the constraint and index subclasses extend this.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.types.DasType;
import com.intellij.database.types.DasTypeSystemBase;
import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlCompositeElement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlImplicitDeclarationsProvider;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.IncorrectOperationException;

import kotlin.DeepRecursiveKt;
import org.jetbrains.annotations.NotNull;

public class SqlCompositeElementImpl extends ASTWrapperPsiElement implements SqlCompositeElement, SqlImplicitDeclarationsProvider {

  public SqlCompositeElementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public String toString() {
    return getNode().getElementType().toString();
  }

  public String toDebugString() {
    String name = getName();
    // The name part is appended only when getName is non-null, giving "type: name" or just "type".
    return getNode().getElementType().toString() + (name != null ? ": " + name : "");
  }

  @Override
  public PsiElement replace(@NotNull PsiElement newElement) throws IncorrectOperationException {
    ASTNode newNode = newElement.getNode();
    // The new element must have an AST node, and this node must have a tree parent; the element
    // passed in is returned as is.
    assert newNode != null;

    ASTNode oldNode = getNode();
    oldNode.getTreeParent().replaceChild(oldNode, newNode);
    return newElement;
  }

  @Override
  public int getTextOffset() {
    PsiElement navigationElement = getNavigationElement();
    // Following the navigation element puts a definition's offset on its name rather than on the
    // start of the statement.
    if (navigationElement != this) return navigationElement.getTextOffset(); // TODO: offset in another file?
    return super.getTextOffset();
  }

  @Override
  public PsiElement getNavigationElement() {
    if (this instanceof SqlDefinition) {
      SqlElement nameElement = ((SqlDefinition)this).getNameElement();
      // Definitions without a name element fall back to the default navigation target.
      if (nameElement != null) return nameElement;
    }
    return super.getNavigationElement();
  }

  @Override
  public boolean processDeclarations(final @NotNull PsiScopeProcessor processor,
                                     final @NotNull ResolveState state,
                                     final PsiElement lastParent,
                                     final @NotNull PsiElement place) {
    return SqlImplUtil.processDeclarationsDefault(this, true, processor, state, lastParent, place);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // True means keep processing; the base element contributes no implicit declarations.
    return true;
  }

  public void accept(SqlVisitor visitor) {
    // Fallback for element classes that do not override accept with a specific visit method.
    visitor.visitSqlElement(this);
  }

  public void acceptChildren(SqlVisitor visitor) {
    SqlImplUtil.acceptChildren(this, visitor);
  }

  /**
   * The element's type: an element typing itself through the deep-recursive evaluator is asked there, an
   * SqlExpression gives its SqlType, a typed definition its type element's type, anything else is of unknown type.
   */
  public DasType getDasType() {
    // The typed-definition check runs first, so such an element takes its type element's type even
    // if it is also deep-recursive or an expression; a type element of another class gives
    // UNKNOWN.
    if (this instanceof com.intellij.sql.psi.SqlTypedDefinition) {
      com.intellij.sql.psi.SqlTypeElement typeElement = ((com.intellij.sql.psi.SqlTypedDefinition)this).getTypeElement();
      return typeElement instanceof SqlCompositeElementImpl ? ((SqlCompositeElementImpl)typeElement).getDasType() : DasTypeSystemBase.UNKNOWN;
    }
    if (this instanceof SqlDasTypeAwareDeepRecursiveElement) {
      return DeepRecursiveKt.invoke(SqlDasTypeAwareDeepRecursiveElementKt.getDasTypeDeepRecursiveEvaluator(), (SqlDasTypeAwareDeepRecursiveElement)this);
    }
    return this instanceof SqlExpression ? ((SqlExpression)this).getSqlType() : DasTypeSystemBase.UNKNOWN;
  }

  /** The dialect of the element's file. */
  public SqlLanguageDialectEx getSqlDialect() {
    return SqlImplUtil.getSqlDialectSafe(this);
  }

  public DbElementType getExpectedReferenceTargetType(SqlElement referenceElement) {
    // By default a reference inside this element may resolve to any kind of database object.
    return SqlDbElementType.ANY;
  }
}
