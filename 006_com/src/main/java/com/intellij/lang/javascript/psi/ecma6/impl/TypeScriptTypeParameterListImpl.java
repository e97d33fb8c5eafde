/*
 * Type-parameter list PSI, built from a node or a stub, that returns its parameters in source
 * order and offers them to name resolution.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameter;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterList;

public class TypeScriptTypeParameterListImpl extends JSStubElementImpl<com.intellij.psi.stubs.StubElement> implements TypeScriptTypeParameterList {
  public TypeScriptTypeParameterListImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptTypeParameterListImpl(com.intellij.lang.javascript.psi.stubs.TypeScriptTypeParameterListStub stub, com.intellij.psi.stubs.IStubElementType type) {
    super(stub, type);
  }

  @Override
  public TypeScriptTypeParameter[] getTypeParameters() {
    // Direct children of type TYPE_PARAMETER only, in source order.
    return findChildrenByType(com.intellij.lang.typescript.TypeScriptElementTypes.TYPE_PARAMETER, TypeScriptTypeParameter.class);
  }

  /** The type parameters are visible in the declaration that owns them. */
  @Override
  public boolean processDeclarations(com.intellij.psi.scope.PsiScopeProcessor processor, com.intellij.psi.ResolveState state,
                                     com.intellij.psi.PsiElement lastParent, com.intellij.psi.PsiElement place) {
    // Parameters go to the processor one at a time. A false from execute stops the walk and is
    // passed up to halt resolution, so for <K, V> a match on K means V is never offered.
    for (TypeScriptTypeParameter parameter : getTypeParameters()) {
      if (!processor.execute(parameter, state)) return false;
    }
    return true;
  }

  @Override
  public String getName() {
    // Always null, since the list itself carries no name.
    return null;
  }
}
