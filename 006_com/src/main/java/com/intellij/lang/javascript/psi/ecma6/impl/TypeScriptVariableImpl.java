/*
 * Variable PSI whose type comes only from a written TypeScript type. doGetType converts the type
 * element and gives null when that element is absent or is not a TypeScriptType; no type is
 * inferred from the initializer here.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSVariableImpl;

public class TypeScriptVariableImpl extends JSVariableImpl {
  public TypeScriptVariableImpl(ASTNode node) {
    super(node);
  }

  @Override
  protected com.intellij.lang.javascript.psi.JSType doGetType() {
    com.intellij.psi.PsiElement typeElement = getTypeElement();
    return typeElement instanceof com.intellij.lang.javascript.psi.ecma6.TypeScriptType
           ? com.intellij.lang.javascript.psi.types.TypeScriptTypeParser.buildTypeFromTypeScript((com.intellij.lang.javascript.psi.ecma6.TypeScriptType)typeElement)
           : null;
  }
}
