/*
 * Base PSI for JavaScript nodes, wrapping an AST node. It gives subclasses three scans: the n-th
 * expression child, all expression children, and the first operator token. Subclasses build their
 * getters, such as operands, conditions and arguments, from these scans. Each scan walks only
 * direct children, in source order, on every call.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

/**
 * The PSI of a JavaScript node: the node's text, offsets and children.
 */
public class JSElementImpl extends ASTWrapperPsiElement implements JSElement {
  public JSElementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // Visitors that are not JavaScript visitors fall back to visitElement.
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSElement(this);
    else visitor.visitElement(this);
  }

  /** The n-th child that is an expression. */
  protected JSExpression expressionChild(int n) {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      // n counts down at each expression child, so n = 1 skips the first and returns the second. A
      // negative n never matches and gives null.
      if (child instanceof JSExpression && n-- == 0) return (JSExpression)child;
    }
    return null;
  }

  protected JSExpression[] expressionChildren() {
    java.util.List<JSExpression> result = new java.util.ArrayList<>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof JSExpression) result.add((JSExpression)child);
    }
    // Returns an empty array, not null, when there are no expression children.
    return result.toArray(JSExpression.EMPTY_ARRAY);
  }

  /** The type of the first operator token among the children. */
  protected IElementType operationSign() {
    for (ASTNode child = getNode().getFirstChildNode(); child != null; child = child.getTreeNext()) {
      // Only direct child nodes are checked, so an operator inside a nested operand is not found.
      // Null when there is none.
      if (JSTokenTypes.OPERATIONS.contains(child.getElementType())) return child.getElementType();
    }
    return null;
  }
}
