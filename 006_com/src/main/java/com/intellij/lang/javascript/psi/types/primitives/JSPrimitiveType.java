package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.types.JSSpecialNamedTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;

/**
 * A built-in type with a primitive form (number) and a wrapper form (Number).
 */
public abstract class JSPrimitiveType extends JSSpecialNamedTypeImpl {
  private final boolean myPrimitive;

  protected JSPrimitiveType(boolean primitive, JSTypeSource source, StaticOrInstance staticOrInstance) {
    super(source, staticOrInstance);
    myPrimitive = primitive;
  }

  public boolean isPrimitive() {
    return myPrimitive;
  }
}
