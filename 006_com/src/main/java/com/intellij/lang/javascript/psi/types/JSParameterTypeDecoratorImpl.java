/*
 * Holds one parameter's type with its optional, rest and explicitly-declared flags, all set once
 * in the constructor; the parser marks its results as declared, while a declared function's
 * parameters count as declared only when they have a type.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.JSType;

public class JSParameterTypeDecoratorImpl implements JSParameterTypeDecorator {
  private final JSType myType;
  private final boolean myOptional;
  private final boolean myRest;
  private final boolean myExplicitlyDeclared;

  public JSParameterTypeDecoratorImpl(JSType type, boolean optional, boolean rest, boolean explicitlyDeclared) {
    myType = type;
    myOptional = optional;
    myRest = rest;
    myExplicitlyDeclared = explicitlyDeclared;
  }

  @Override
  public JSType getType() {
    return myType;
  }

  @Override
  public boolean isOptional() {
    return myOptional;
  }

  @Override
  public boolean isRest() {
    return myRest;
  }

  @Override
  public boolean isExplicitlyDeclared() {
    return myExplicitlyDeclared;
  }
}
