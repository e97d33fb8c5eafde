/*
 * Object-type PSI, built from a node or a stub, that lists its members in source order and has no
 * name of its own.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSStubElementImpl;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptObjectType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeMember;

public class TypeScriptObjectTypeImpl extends JSStubElementImpl<com.intellij.psi.stubs.StubElement> implements TypeScriptObjectType {
  public TypeScriptObjectTypeImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptObjectTypeImpl(com.intellij.lang.javascript.psi.stubs.TypeScriptObjectTypeStub stub, com.intellij.psi.stubs.IStubElementType type) {
    super(stub, type);
  }

  @Override
  public TypeScriptTypeMember[] getTypeMembers() {
    java.util.List<TypeScriptTypeMember> result = new java.util.ArrayList<>();
    // Walks only direct PSI children and keeps those that are TypeScriptTypeMember; punctuation
    // and other tokens between members are skipped.
    for (com.intellij.psi.PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof TypeScriptTypeMember) result.add((TypeScriptTypeMember)child);
    }
    // With no members, ArrayList.toArray returns the passed EMPTY_ARRAY constant itself rather
    // than a new array.
    return result.toArray(TypeScriptTypeMember.EMPTY_ARRAY);
  }

  @Override
  public String getName() {
    // Always null, since an object type carries no name.
    return null;
  }
}
