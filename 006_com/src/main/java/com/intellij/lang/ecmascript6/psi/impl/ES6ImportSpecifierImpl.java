/*
 * The PSI element of one specifier in an import's braces. getName returns the text of its first
 * reference-expression child, or null when it has none.
 */
package com.intellij.lang.ecmascript6.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ecmascript6.ES6ElementTypes;
import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.ecmascript6.psi.ES6ImportSpecifier;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;

public class ES6ImportSpecifierImpl extends JSElementImpl implements ES6ImportSpecifier {
  public ES6ImportSpecifierImpl(ASTNode node) {
    super(node);
  }

  /** The name the module exports it under. */
  @Override
  public String getName() {
    ASTNode reference = getNode().findChildByType(com.intellij.lang.javascript.JSElementTypes.REFERENCE_EXPRESSION);
    return reference == null ? null : reference.getText();
  }
}
