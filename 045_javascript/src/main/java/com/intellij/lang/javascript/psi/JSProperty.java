package com.intellij.lang.javascript.psi;

public interface JSProperty extends JSNamedElement {
  /** Whether the property is written as a getter ("get name() {...}"). */
  default boolean isGetProperty() {
    return false;
  }

  /** Whether the property is written as a setter ("set name(v) {...}"). */
  default boolean isSetProperty() {
    return false;
  }

  JSProperty[] EMPTY_ARRAY = new JSProperty[0];

  default JSExpression getValue() {
    return null;
  }
}
