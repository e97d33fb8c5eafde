/*
 * PSI for a reference list, built only from a syntax node. It exposes the reference expressions
 * found among its children and reports no name.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;

public class JSReferenceListImpl extends JSStubElementImpl<com.intellij.psi.stubs.StubElement> implements JSReferenceList {
  public JSReferenceListImpl(ASTNode node) {
    super(node);
  }

  @Override
  public JSReferenceExpression[] getExpressions() {
    return findChildrenByType(JSElementTypes.REFERENCE_EXPRESSION, JSReferenceExpression.class);
  }

  @Override
  public String getName() {
    // Returns null on purpose. Without this override, the inherited getName would report the last
    // name of the first reference expression child as this list's name.
    return null;
  }
}
