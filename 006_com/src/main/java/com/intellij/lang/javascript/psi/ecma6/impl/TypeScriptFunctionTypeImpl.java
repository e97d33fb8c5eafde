/*
 * Function-type PSI that counts forms written with 'new' as constructors and finds its return type
 * by position among its direct children.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;

public class TypeScriptFunctionTypeImpl extends TypeScriptFunctionBaseImpl implements com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionType {
  public TypeScriptFunctionTypeImpl(ASTNode node) {
    super(node);
  }

  /** "new (...) => T" builds objects. */
  @Override
  public boolean isConstructor() {
    return getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.NEW_KEYWORD) != null;
  }

  /** The type after "=>". */
  @Override
  public com.intellij.psi.PsiElement getReturnTypeElement() {
    boolean afterArrow = false;
    // Any type before the '=>' token is skipped, and the first TypeScriptType after it is
    // returned. For example, '(a: A) => B' yields B; the result is null when there is no arrow or
    // no type follows it.
    for (com.intellij.psi.PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNode().getElementType() == com.intellij.lang.javascript.JSTokenTypes.EQGT) afterArrow = true;
      else if (afterArrow && child instanceof com.intellij.lang.javascript.psi.ecma6.TypeScriptType) return child;
    }
    return null;
  }
}
