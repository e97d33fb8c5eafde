package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSFunction;

public interface TypeScriptFunction extends JSFunction, TypeScriptTypeParameterListOwner {
  /** A declaration without a body that overloads the function declared after it. */
  default boolean isOverloadDeclaration() {
    return false;
  }
}
