/*
 * New-expression PSI that adds type arguments; everything else, including call behaviour, comes
 * from JSNewExpressionImpl.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSNewExpressionImpl;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptNewExpression;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeArgumentList;

public class TypeScriptNewExpressionImpl extends JSNewExpressionImpl implements TypeScriptNewExpression {
  public TypeScriptNewExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public TypeScriptTypeArgumentList getTypeArguments() {
    // Null when no type-argument list is present, as in 'new Foo()' compared with 'new Foo<T>()'.
    return (TypeScriptTypeArgumentList)findChildByType(com.intellij.lang.typescript.TypeScriptElementTypes.TYPE_ARGUMENT_LIST);
  }
}
