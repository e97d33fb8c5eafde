package com.intellij.lang.javascript.psi;

/**
 * A parameter as a function type sees it: its type and whether it is optional or a rest parameter.
 */
public interface JSParameterTypeDecorator {
  JSParameterTypeDecorator[] EMPTY_ARRAY = new JSParameterTypeDecorator[0];

  JSType getType();

  boolean isOptional();

  boolean isRest();

  default boolean isExplicitlyDeclared() {
    return getType() != null;
  }
}
