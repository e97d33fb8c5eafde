/*
 * Builds the tree node for a JavaScript for statement from its AST node. Visiting it reaches the
 * visitor's general loop callback, not a for-specific one.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.*;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

public class JSForStatementImpl extends JSStatementImpl implements JSForStatement {
  public JSForStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    // Visitors that are not JavaScript visitors fall back to the generic visitElement.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSLoopStatement(this);
    else visitor.visitElement(this);
  }
}
