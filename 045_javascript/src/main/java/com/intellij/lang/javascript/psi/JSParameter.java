/*
 * A function parameter. The rest and optional flags default to false, the declaring function and
 * type decorator default to null, and there is a shared empty array.
 */
package com.intellij.lang.javascript.psi;

public interface JSParameter extends JSVariable {
  JSParameter[] EMPTY_ARRAY = new JSParameter[0];

  default boolean isRest() {
    return false;
  }

  default boolean isOptional() {
    return false;
  }

  default JSFunction getDeclaringFunction() {
    return null;
  }

  default JSParameterTypeDecorator getTypeDecorator() {
    return null;
  }
}
