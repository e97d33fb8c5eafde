/*
 * An object literal property node that answers name and value questions from its first
 * non-whitespace child. When that child is a function, as for accessors and methods, get/set and
 * the name are delegated to it; otherwise the first child is the name itself. getName and
 * getReferences build on findNameIdentifier, and getValue scans for the expression after ':'.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;

/**
 * A property of an object literal: "name: value", a method, or a shorthand name.
 */
public class JSPropertyImpl extends JSElementImpl implements JSProperty {
  public JSPropertyImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof JSElementVisitor) ((JSElementVisitor)visitor).visitJSProperty(this);
    else visitor.visitElement(this);
  }

  /** An accessor or method: the parser puts its get/set and name inside the function that is the property's first child. */
  private JSFunction getFunction() {
    ASTNode first = findFirstChild();
    return first != null && first.getPsi() instanceof JSFunction ? (JSFunction)first.getPsi() : null;
  }

  @Override
  public boolean isGetProperty() {
    return getFunction() != null && getFunction().isGetProperty();
  }

  @Override
  public boolean isSetProperty() {
    return getFunction() != null && getFunction().isSetProperty();
  }

  @Override
  public ASTNode findNameIdentifier() {
    // For "a: 1" the name is the first child a; for "get x() {}" it is the name the function
    // finds.
    return getFunction() != null ? getFunction().findNameIdentifier() : findFirstChild();
  }

  private ASTNode findFirstChild() {
    ASTNode first = getNode().getFirstChildNode();
    while (first != null && first.getElementType() == JSTokenTypes.WHITE_SPACE) first = first.getTreeNext();
    return first;
  }

  @Override
  public String getName() {
    ASTNode name = findNameIdentifier();
    if (name == null) return null;
    if (name.getElementType() == JSElementTypes.REFERENCE_EXPRESSION) return name.getText();
    // A quoted name loses its quotes, so 'a-b' gives a-b, while a numeric name such as 1 is
    // returned as written.
    return JSTokenTypes.STRING_LITERALS.contains(name.getElementType()) ? StringUtil.stripQuotesAroundValue(name.getText()) : name.getText();
  }

  /** The property's name, resolved through JSPropertyNameResolver. */
  @Override
  public PsiReference[] getReferences() {
    // No name means no reference at all, so the result is an empty array, not a reference with
    // nothing to resolve.
    return findNameIdentifier() == null ? PsiReference.EMPTY_ARRAY : new PsiReference[]{new JSPropertyNameReference(this)};
  }

  @Override
  public JSExpression getValue() {
    boolean afterColon = false;
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      // For "a: 1" the first expression after ':' is 1, and it is returned at once.
      if (child.getNode().getElementType() == JSTokenTypes.COLON) afterColon = true;
      else if (afterColon && child instanceof JSExpression) return (JSExpression)child;
    }
    PsiElement last = getLastChild();
    // Without a colon, the last child counts only if it is not also the first. Shorthand b, where
    // the name is the only child, therefore has no value.
    return last instanceof JSExpression && last != getFirstChild() ? (JSExpression)last : null;
  }
}
