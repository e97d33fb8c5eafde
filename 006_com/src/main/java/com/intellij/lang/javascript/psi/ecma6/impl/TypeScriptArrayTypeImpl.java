/*
 * Array-type PSI whose element type is looked up each time it is asked for: getType returns the
 * first direct child whose node type is in TYPESCRIPT_TYPES, or null when there is none.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptArrayType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;

public class TypeScriptArrayTypeImpl extends JSElementImpl implements TypeScriptArrayType {
  public TypeScriptArrayTypeImpl(ASTNode node) {
    super(node);
  }

  @Override
  public TypeScriptType getType() {
    return (TypeScriptType)findChildByType(com.intellij.lang.javascript.JSElementTypes.TYPESCRIPT_TYPES);
  }
}
