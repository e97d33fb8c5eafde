/*
 * Typeof-type PSI whose expression is its first direct REFERENCE_EXPRESSION child, such as x in
 * 'typeof x', or null when there is no such child.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeofType;
import com.intellij.lang.javascript.psi.JSReferenceExpression;

public class TypeScriptTypeofTypeImpl extends JSElementImpl implements TypeScriptTypeofType {
  public TypeScriptTypeofTypeImpl(ASTNode node) {
    super(node);
  }

  @Override
  public JSReferenceExpression getExpression() {
    return (JSReferenceExpression)findChildByType(com.intellij.lang.javascript.JSElementTypes.REFERENCE_EXPRESSION);
  }
}
