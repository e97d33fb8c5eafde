/*
 * Models the number type, choosing "number" or "Number" by the same rule as boolean and string. It
 * accepts null, int, uint, any number type and TypeScript enums before applying the parent's
 * rules.
 */
package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptEnum;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JSNumberType extends JSPrimitiveType {

  public JSNumberType(final boolean primitive, final JSTypeSource source, JSNamedType.StaticOrInstance staticOrInstance) {
    super(primitive, source, staticOrInstance);
  }

  @Override
  @NotNull
  public String getTypeText(final TypeTextFormat format) {
    // For example, a primitive non-Ecma type reads "number" in any format but RESOLVED, and every
    // other combination reads "Number".
    return isPrimitive() && !isEcma() && format != TypeTextFormat.RESOLVED ? "number" : "Number";
  }

  @Override
  public boolean isDirectlyAssignableType(@Nullable JSType type, @Nullable ProcessingContext context) {
    // Null is accepted explicitly here, whereas JSIntType and JSUintType leave it to the parent.
    return type instanceof JSNullType ||
           type instanceof JSIntType ||
           type instanceof JSUintType ||
           type instanceof JSNumberType ||
           type instanceof JSTypeImpl && type.resolveClass() instanceof TypeScriptEnum || 
           super.isDirectlyAssignableType(type, context);
  }
}
