/*
 * A literal expression node whose kind is read off the token type of its first child: quoted
 * string, number or regular expression. Its references come from the registered reference
 * providers, not from the literal itself.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.*;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.tree.IElementType;

public class JSLiteralExpressionImpl extends JSExpressionImpl implements JSLiteralExpression {
  public JSLiteralExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSLiteralExpression(this);
    else visitor.visitElement(this);
  }

  /**
   * Null for a node without children. The checks below compare against this one token type, so 42
   * gives NUMERIC_LITERAL and isNumericLiteral returns true.
   */
  private IElementType literalType() {
    ASTNode first = getNode().getFirstChildNode();
    return first == null ? null : first.getElementType();
  }

  /** A string in quotes. */
  public boolean isQuotedLiteral() {
    // STRING_LITERALS is a set, so more than one token type counts as a quoted string.
    return JSTokenTypes.STRING_LITERALS.contains(literalType());
  }

  public boolean isNumericLiteral() {
    return literalType() == JSTokenTypes.NUMERIC_LITERAL;
  }

  public boolean isRegExpLiteral() {
    return literalType() == JSTokenTypes.REGEXP_LITERAL;
  }

  /** The references the registered contributors put on the literal (CSS class and id names, gulp task names). */
  @Override
  public PsiReference[] getReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }
}
