/*
 * Holds the facts that function stubs store. The getter, setter and constructor flags default to
 * false, and the return type string defaults to null.
 */
package com.intellij.lang.javascript.psi.stubs;

import com.intellij.lang.javascript.psi.JSFunction;

public interface JSFunctionStubBase<T extends JSFunction> extends JSQualifiedStub<T> {
  default boolean isGetProperty() {
    return false;
  }

  default boolean isSetProperty() {
    return false;
  }

  default boolean isConstructor() {
    return false;
  }

  default String getReturnTypeString() {
    return null;
  }
}
