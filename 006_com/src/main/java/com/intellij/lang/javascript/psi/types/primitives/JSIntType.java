/*
 * Models the int type, naming it "int" or "Integer" and accepting number and uint types on top of
 * the parent's assignability rules.
 */
package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JSIntType extends JSPrimitiveType {
  public JSIntType(final boolean primitive, final JSTypeSource source, JSNamedType.StaticOrInstance staticOrInstance) {
    super(primitive, source, staticOrInstance);
  }

  @Override
  @NotNull
  public String getTypeText(final TypeTextFormat format) {
    // Unlike boolean, number and string, the name ignores the format and Ecma mode and depends
    // only on the primitive flag.
    return isPrimitive() ? "int" : "Integer";
  }

  @Override
  public boolean isDirectlyAssignableType(@Nullable JSType type, @Nullable ProcessingContext context) {
    // Number and uint are accepted without any range or sign check.
    return type instanceof JSNumberType || type instanceof JSUintType || super.isDirectlyAssignableType(type, context);
  }
}
