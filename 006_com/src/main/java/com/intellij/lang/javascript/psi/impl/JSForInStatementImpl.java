/*
 * Gives PSI access to a for-in or for-of loop. A for each form is recognised by its keyword. The
 * loop variable comes from a var statement child and the collection from the first expression
 * after the in or of keyword. Visitors see it as a loop.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.*;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class JSForInStatementImpl extends JSStatementImpl implements JSForInStatement {
  public JSForInStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    // Visitors get the general loop callback rather than a for-in one.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSLoopStatement(this);
    else visitor.visitElement(this);
  }

  @Override
  public boolean isForEach() {
    // A for each loop is recognised by an each keyword among the direct child nodes.
    return getNode().findChildByType(JSTokenTypes.EACH_KEYWORD) != null;
  }

  @Override
  public JSVarStatement getDeclarationStatement() {
    // Null when the loop variable is not declared by a var statement child.
    return (JSVarStatement)findChildByType(com.intellij.lang.javascript.JSStubElementTypes.VAR_STATEMENT);
  }

  /** The expression after "in" or "of". */
  @Override
  public JSExpression getCollectionExpression() {
    // Becomes true once the in or of keyword has been passed.
    boolean afterIn = false;
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      IElementType type = child.getNode().getElementType();
      // In for (k in obj), k comes before the keyword and is skipped, so obj is returned. Null
      // when no keyword or no expression after it is found.
      if (type == JSTokenTypes.IN_KEYWORD || type == JSTokenTypes.OF_KEYWORD) afterIn = true;
      else if (afterIn && child instanceof JSExpression) return (JSExpression)child;
    }
    return null;
  }
}
