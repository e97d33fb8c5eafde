/*
 * Implements SQL string literal expressions, always typed as STRING, and makes them usable as
 * language-injection hosts through SqlStringLiteralEscaper. Inside ORDER BY or GROUP BY clauses, a
 * quoted name can act as a reference: a temporary reference is built from the literal's unquoted
 * token text and kept only if it resolves. updateText replaces the whole element with a freshly
 * parsed literal.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiReference;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlGroupByClause;
import com.intellij.sql.psi.SqlOrderByClause;
import com.intellij.sql.psi.SqlPrimitiveType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStringLiteralConcatenation;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public class SqlStringLiteralExpressionImpl extends SqlLiteralExpressionImpl implements SqlStringLiteralExpression {
  public SqlStringLiteralExpressionImpl(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlStringLiteralExpression(this);
  }

  @NotNull
  @Override
  public SqlType getSqlType() {
    return SqlPrimitiveType.STRING;
  }

  @Override
  public PsiReference getReference() {
    // Only literals directly under an ORDER BY or GROUP BY clause try the name-style reference;
    // all others keep the inherited reference.
    PsiElement parent = getParent();
    if (!(parent instanceof SqlOrderByClause) && !(parent instanceof SqlGroupByClause)) {
      return super.getReference();
    }

    if (parent instanceof SqlStringLiteralConcatenation) return super.getReference();

    final SqlStringTokenElement stringToken = SqlStringLiteralManipulator.getStringToken(this);
    final ElementManipulator<SqlStringLiteralExpressionImpl> manipulator = ElementManipulators.getManipulator(this);

    // The reference's name is the literal text without quotes, or empty when no string token is
    // found. Its range comes from the element manipulator, renaming rewrites the literal's
    // content, and function variants are left out.
    SqlReferenceImpl ref = new SqlReferenceImpl(this) {
      @Override
      protected boolean shouldProcessFunctionVariants() {
        return false;
      }

      @Override
      public SqlExpression getQualifierExpression() {
        return parent instanceof SqlReferenceExpression ? ((SqlReferenceExpression)parent).getQualifierExpression() : null;
      }

      @Override
      public String getReferenceName() {
        return stringToken == null ? "" : stringToken.getTokenText();
      }

      @Override
      public TextRange getRangeInElement() {
        return manipulator.getRangeInElement(SqlStringLiteralExpressionImpl.this);
      }

      @Override
      public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
        return manipulator.handleContentChange(SqlStringLiteralExpressionImpl.this, newElementName);
      }
    };

    // Resolving up front means an unresolvable quoted string falls back to the ordinary reference.
    if (ref.resolve() != null) return ref;

    return super.getReference();
  }

  public boolean isValidHost() {
    return true;
  }

  @Override
  public SqlStringLiteralExpressionImpl updateText(@NotNull String text) {
    final SqlExpression expression = SqlPsiElementFactory.createExpressionFromText(
      text, SqlImplUtil.getSqlDialectSafe(this), this);

    assert expression instanceof SqlStringLiteralExpression: text + "-->" + expression;
    return (SqlStringLiteralExpressionImpl)replace(expression);
  }

  @NotNull
  public LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() {
    return new SqlStringLiteralEscaper(this);
  }
}
