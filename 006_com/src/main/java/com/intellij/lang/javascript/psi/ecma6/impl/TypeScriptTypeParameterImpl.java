/*
 * Type-parameter PSI, constructed here only from an AST node, adding nothing to JSStubElementImpl.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameter;

public class TypeScriptTypeParameterImpl extends JSStubElementImpl<com.intellij.psi.stubs.StubElement> implements TypeScriptTypeParameter {
  public TypeScriptTypeParameterImpl(ASTNode node) {
    super(node);
  }
}
