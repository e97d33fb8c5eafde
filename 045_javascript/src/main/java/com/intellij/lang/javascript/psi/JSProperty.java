package com.intellij.lang.javascript.psi;

public interface JSProperty extends JSNamedElement {
  JSProperty[] EMPTY_ARRAY = new JSProperty[0];

  default JSExpression getValue() {
    return null;
  }
}
