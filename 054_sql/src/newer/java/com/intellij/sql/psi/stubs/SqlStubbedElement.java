/*
 * Base PSI element for SQL nodes that are backed either by a stub or by a parsed AST node. Element
 * type queries go through getIElementType because the standard getElementType is disabled. Names,
 * visiting, children and declaration lookup fall back to shared SqlImplUtil helpers.
 * Implicit-context declaration processing contributes nothing by default.
 */
package com.intellij.sql.psi.stubs;

import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElement;
import com.intellij.sql.psi.SqlImplicitDeclarationsProvider;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.stubs.elementTypes.SqlStubElementType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlStubbedElement<T extends StubElement<?>> extends StubBasedPsiElementBase<T>
  implements SqlCompositeElement, SqlImplicitDeclarationsProvider, StubBasedPsiElement<T> {

  public SqlStubbedElement(final T stub, @NotNull final IElementType nodeType) {
    super(stub, nodeType);
  }

  public SqlStubbedElement(final ASTNode node) {
    super(node);
    // An AST-backed instance must carry a SqlStubElementType. Any other node type fails at once
    // with an AssertionError that names that type.
    if (!(node.getElementType() instanceof SqlStubElementType)) {
      throw new AssertionError(node.getElementType());
    }
  }

  @Override
  public IElementType getIElementType() {
    return getElementTypeImpl();
  }

  @NotNull
  @Override
  public IStubElementType getElementType() {
    // Always throws, so toString and any other caller must use getIElementType.
    throw new UnsupportedOperationException("Use getIElementType() instead");
  }

  @Nullable
  public Icon getIcon() {
    return null;
  }

  @Nullable
  @Override
  public Icon getIcon(int flags) {
    // Delegates to the no-argument getIcon, which returns null here, so subclasses supply icons by
    // overriding getIcon(). getIconSuper still reaches the inherited flag-based icon.
    return getIcon();
  }

  @Override
  public String getName() {
    return SqlImplUtil.getPresentableName(this, null);
  }

  protected final Icon getIconSuper(int flags) {
    return super.getIcon(flags);
  }

  @Override
  public String toString() {
    return getIElementType().toString();
  }

  @Override
  public void accept(SqlVisitor v) {
    v.visitSqlElement(this);
  }

  public void acceptChildren(SqlVisitor v) {
    SqlImplUtil.acceptChildren(this, v);
  }

  public boolean processDeclarations(@NotNull SqlScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     @Nullable PsiElement lastParent,
                                     @NotNull PsiElement place) {
    return SqlImplUtil.processDeclarationsDefault(this, SqlImplUtil.childrenIt(this), true, processor, state, lastParent, place, true);
  }

  @Override
  public boolean stopProcessingIfFoundInImplicitContext() {
    return true;
  }

  @Override
  public boolean processImplicitContextDeclarations(SqlScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // Returning true without calling the processor adds no implicit declarations and lets
    // resolution continue.
    return true;
  }

  @NotNull
  @Override
  public Language getLanguage() {
    // An invalidated element is replaced by null, so it is never passed to the dialect lookup.
    return SqlImplUtil.getSqlDialectSafe(isValid() ? this : null);
  }
}
