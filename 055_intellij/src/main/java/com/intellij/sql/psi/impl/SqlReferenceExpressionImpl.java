/*
 * A reference expression node that owns one SqlReferenceImpl and delegates resolving and typing to
 * it. The reference calls back here for the qualifier, the name and renaming. The name comes from
 * the identifier child, or from the text after the qualifier when there is no identifier. The
 * qualifier is the first child, but only when it is an expression other than the identifier. The
 * node adds no declarations of its own to scope walks.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

/**
 * A name, maybe qualified ("s.t.c"), that refers to a database object of the kind its node type names: its name is
 * its identifier's, its qualifier the reference before the dot, and its target what SqlReferenceImpl resolves it to.
 */
public class SqlReferenceExpressionImpl extends SqlExpressionImpl implements SqlReferenceExpression {
  /**
   * One reference is created per node, together with the node, so getReference and getReferences
   * hand out the same object each time.
   */
  private final SqlReferenceImpl myReference = new SqlReferenceImpl(this) {
    @Override
    public SqlExpression getQualifierExpression() {
      return SqlReferenceExpressionImpl.this.getQualifierExpression();
    }

    @Override
    public String getReferenceName() {
      return getName();
    }

    @Override
    public TextRange getRangeInElement() {
      SqlIdentifier identifier = getIdentifier();
      // Without an identifier, the whole text is the range. Otherwise the identifier's name range
      // is shifted by its offset in this element. For "s.t", an identifier at offset 2 with name
      // range 0..1 gives 2..3.
      if (identifier == null) return TextRange.from(0, getTextLength());
      return identifier.getNameRange().shiftRight(identifier.getStartOffsetInParent());
    }

    @Override
    public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
      return setName(newElementName);
    }

    @Override
    protected boolean shouldProcessFunctionVariants() {
      return true;
    }
  };

  public SqlReferenceExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlReferenceExpression(this);
  }

  @Override
  public SqlReferenceImpl getReference() {
    return myReference;
  }

  @NotNull
  @Override
  public PsiReference[] getReferences() {
    return new PsiReference[]{myReference};
  }

  @Override
  public SqlIdentifier getIdentifier() {
    return findChildByClass(SqlIdentifier.class);
  }

  @Override
  public SqlExpression getQualifierExpression() {
    PsiElement first = getFirstChild();
    // An expression child that is the identifier itself is not a qualifier, so an unqualified name
    // yields null.
    return first instanceof SqlExpression && first != getIdentifier() ? (SqlExpression)first : null;
  }

  @Override
  public SqlReferenceElementType getReferenceElementType() {
    IElementType type = getNode().getElementType();
    // Node types that are not reference types fall back to the generic SQL_REFERENCE.
    return type instanceof SqlReferenceElementType ? (SqlReferenceElementType)type : SqlCompositeElementTypes.SQL_REFERENCE;
  }

  /** The identifier's name; a name written without one (a variable's "@x") is the text after the qualifier. */
  @Override
  public String getName() {
    SqlIdentifier identifier = getIdentifier();
    if (identifier != null) return identifier.getName();
    SqlExpression qualifier = getQualifierExpression();
    // For the text "q . @x" with qualifier "q" of length 1 at offset 0, the substring from 1 is "
    // . @x". The regex then strips the dot and the spaces around it, leaving "@x". Without a
    // qualifier, the whole text is the name.
    return qualifier == null ? getText() : getText().substring(qualifier.getStartOffsetInParent() + qualifier.getTextLength()).replaceFirst("^\\s*\\.\\s*", "");
  }

  @Override
  public PsiElement setName(@NotNull String name) throws IncorrectOperationException {
    // The reference's rename handler also routes here, so both rename paths share this helper.
    SqlImplUtil.setReferenceName(this, name);
    return this;
  }

  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    return myReference.multiResolve(incompleteCode);
  }

  @Override
  public PsiElement resolve() {
    return myReference.resolve();
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    return myReference.getSqlType();
  }

  /** A reference declares nothing of its own. */
  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // Returning true lets the scope walk continue past this node.
    return true;
  }
}
