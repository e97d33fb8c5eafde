package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;

/**
 * Walks a type and the types inside it; each visit goes on into the children.
 */
public class JSRecursiveTypeVisitor {
  public void visitJSType(JSType type) {
    type.acceptChildren(this);
  }

  public void visitJSTypeImpl(JSTypeImpl type) {
    visitJSType(type);
  }

  public void visitJSGenericType(JSGenericTypeImpl type) {
    visitJSType(type);
  }
  public void visitJSGenericParameter(JSType type) {
    visitJSType(type);
  }

}
