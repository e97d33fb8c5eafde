/*
 * Call-signature PSI that reports whether the signature carries a 'new' keyword and sends JS
 * visitors to visitTypeScriptCallSignature.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;

public class TypeScriptCallSignatureImpl extends TypeScriptFunctionBaseImpl implements com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature {
  public TypeScriptCallSignatureImpl(ASTNode node) {
    super(node);
  }

  @Override
  public boolean isConstructor() {
    // Only direct children are searched, so a 'new' token nested deeper does not make this a
    // constructor.
    return getNode().findChildByType(com.intellij.lang.javascript.JSTokenTypes.NEW_KEYWORD) != null;
  }

  @Override
  public void accept(com.intellij.psi.PsiElementVisitor visitor) {
    // A visitor that is not a JSElementVisitor has no TypeScript-specific method, so it gets only
    // the generic callback.
    if (visitor instanceof com.intellij.lang.javascript.psi.JSElementVisitor) {
      ((com.intellij.lang.javascript.psi.JSElementVisitor)visitor).visitTypeScriptCallSignature(this);
    }
    else visitor.visitElement(this);
  }
}
