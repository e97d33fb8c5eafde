/*
 * Shared base for TypeScript function-like PSI, built either from an AST node or from a stub. Type
 * parameters are taken from the stub when one exists and from the tree otherwise. getReturnType
 * converts whatever getReturnTypeElement yields, and subclasses such as TypeScriptFunctionTypeImpl
 * override that element lookup, so changing the lookup changes the returned type.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterList;
import com.intellij.lang.javascript.psi.impl.JSFunctionBaseImpl;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubElement;

/**
 * A TypeScript function: its type parameters, and a return type built from the written type.
 */
public class TypeScriptFunctionBaseImpl<StubT extends StubElement, T extends JSFunction> extends JSFunctionBaseImpl<StubT> {
  public TypeScriptFunctionBaseImpl(ASTNode node) {
    super(node);
  }

  public TypeScriptFunctionBaseImpl(com.intellij.lang.javascript.psi.stubs.JSFunctionStubBase stub, IStubElementType type) {
    super(stub, type);
  }

  public TypeScriptTypeParameterList getTypeParameterList() {
    // Null when the function declares no type-parameter list.
    return getStubOrPsiChild(TypeScriptElementTypes.TYPE_PARAMETER_LIST);
  }

  @Override
  public JSType getReturnType() {
    PsiElement typeElement = getReturnTypeElement();
    // Only a TypeScriptType element is converted. A null element, or an element of any other kind,
    // gives null rather than an inferred type.
    return typeElement instanceof TypeScriptType ? TypeScriptTypeParser.buildTypeFromTypeScript((TypeScriptType)typeElement) : null;
  }
}
