/*
 * Type-assertion expression PSI whose getType returns the first direct child with a node type in
 * TYPESCRIPT_TYPES, or null when there is none.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSExpressionImpl;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeAssertion;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;

public class TypeScriptTypeAssertionImpl extends JSExpressionImpl implements TypeScriptTypeAssertion {
  public TypeScriptTypeAssertionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public TypeScriptType getType() {
    return (TypeScriptType)findChildByType(com.intellij.lang.javascript.JSElementTypes.TYPESCRIPT_TYPES);
  }
}
