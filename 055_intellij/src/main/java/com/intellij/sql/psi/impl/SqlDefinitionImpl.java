/*
 * Base PSI element for a named SQL definition, where the name is the first reference expression
 * among its children. getName caches that name, with a marker string for "no name", and
 * subtreeChanged clears the cache after every edit below this element. The same name element gives
 * the definition's target type and, during resolution, contributes its qualifier's declarations.
 * Icon and presentation methods return null here, so subclasses supply real values.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.navigation.ItemPresentation;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.IncorrectOperationException;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDefinitionImpl extends SqlCompositeElementImpl implements SqlDefinition, ItemPresentation {
  /**
   * Holds either the last name read, the marker "-null-" for a definition without a name, or null
   * when nothing is cached yet.
   */
  private volatile String myCachedName;

  public SqlDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Elements that also implement SqlCreateStatement go to the visitor's create-statement callback;
   * all others go to the general definition callback.
   */
  public void accept(SqlVisitor visitor) {
    if (!(this instanceof SqlCreateStatement))
      visitor.visitSqlDefinition(this);
    else
      visitor.visitSqlCreateStatement((SqlCreateStatement)this);
  }

  public void subtreeChanged() {
    super.subtreeChanged();

    // Dropping the cache after any subtree change means a renamed or retyped name element is read
    // again on the next getName call.
    myCachedName = null;
  }

  @Nullable
  public String getPresentableText() {
    return null;
  }

  @Nullable
  public String getLocationString() {
    return null;
  }

  @Nullable
  public Icon getIcon(boolean open) {
    return getIcon();
  }

  @Nullable
  public Icon getIcon() {
    return null;
  }

  @Nullable
  @Override
  public Icon getIcon(int flags) {
    return getIcon();
  }

  /**
   * When there is no name element the rename does nothing, yet the element is still returned as if
   * the rename had succeeded.
   */
  public PsiElement setName(@NonNls @NotNull String newName) throws IncorrectOperationException {
    final SqlNameElement nameElement = getNameElement();
    if (nameElement != null) {
      nameElement.setName(newName);
    }
    return this;
  }

  public String getName() {

    String s = myCachedName;
    if (s != null) {
      // The marker is compared by identity with the same literal that is stored below, so a cached
      // absence returns null without searching the children again.
      return s == "-null-" ? null : s;
    }

    SqlNameElement nameElement = getNameElement();
    String ret = nameElement == null ? null : nameElement.getName();
    myCachedName = ret != null ? ret : "-null-";
    return ret;
  }

  protected SqlReferenceExpression findReferenceByType(SqlReferenceElementType type) {
    return (SqlReferenceExpression)findChildByType(type);
  }

  /**
   * Takes the first child that is a reference expression, so a definition whose reference children
   * come in some order treats the earliest one as its name.
   */
  public SqlNameElement getNameElement() {
    return (SqlNameElement)findChildByClass(SqlReferenceExpression.class);
  }

  @Nullable
  public PsiElement getNameIdentifier() {
    return getNameElement();
  }

  @NotNull
  public DbElementType getDefinitionType() {
    // The type comes from the name reference's element type, so a CREATE TABLE name parsed as a
    // table reference yields the table target type; a missing name is logged with the class and
    // node type.
    final SqlNameElement nameElement = getNameElement();

    if (!(nameElement instanceof SqlReferenceExpression)) {
      SqlDialectImplUtil.LOG.error(getClass() + "/" + getNode().getElementType());
    }

    return ((SqlReferenceExpression)nameElement).getReferenceElementType().getTargetType();
  }

  public DbElementType getExpectedReferenceTargetType(SqlElement referenceElement) {
    // Only the definition's own name reference gets the definition type; every other reference
    // inside falls back to the parent's rule.
    if (getNameElement() == referenceElement) {
      return getDefinitionType();
    }

    return super.getExpectedReferenceTargetType(referenceElement);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
                                                    ResolveState state,
                                                    PsiElement lastParent,
                                                    PsiElement place) {
    SqlNameElement nameElement = getNameElement();
    // When resolution starts inside the name element itself, its qualifier is skipped; from
    // anywhere else, the qualifier's declarations are offered first, and a false result from the
    // processor stops the search at once.
    if (lastParent != nameElement) {
      // check qualifier
      if (nameElement instanceof SqlReferenceExpression) {
        SqlExpression qualifierExpression = ((SqlReferenceExpression)nameElement).getQualifierExpression();
        if (qualifierExpression instanceof SqlReferenceExpression &&
            !SqlImplUtil.processQualifier((SqlReferenceExpression)qualifierExpression, processor, state, place)) return false;
      }
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
