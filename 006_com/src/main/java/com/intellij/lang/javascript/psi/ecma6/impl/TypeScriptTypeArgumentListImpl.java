/*
 * Represents a list of TypeScript type arguments, such as the part between angle brackets. Each
 * TypeScriptType child is exposed in child order.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeArgumentList;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.stubs.TypeScriptTypeArgumentListStub;
import com.intellij.psi.stubs.IStubElementType;

public class TypeScriptTypeArgumentListImpl extends JSStubElementImpl<TypeScriptTypeArgumentListStub> implements
                                                                                                              TypeScriptTypeArgumentList {

  public TypeScriptTypeArgumentListImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptTypeArgumentListImpl(final TypeScriptTypeArgumentListStub stub, IStubElementType signature) {
    super(stub, signature);
  }

  @Override
  public TypeScriptType[] getTypeArguments() {
    // The children are read from the stub when one exists, otherwise from the tree. An empty list
    // gives an empty array.
    return getStubOrPsiChildren(JSElementTypes.TYPESCRIPT_TYPES, TypeScriptType.ARRAY_FACTORY);
  }
}
