/*
 * Models the boolean type: it picks a lowercase or capitalized type name and decides which other
 * types may be assigned to it, falling back to the inherited primitive-type rules for anything it
 * does not accept itself.
 */
package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JSBooleanType extends JSPrimitiveType {
  public JSBooleanType(boolean selectedPresentable, JSTypeSource source, JSNamedType.StaticOrInstance staticOrInstance) {
    super(selectedPresentable, source, staticOrInstance);
  }

  @Override
  @NotNull
  public String getTypeText(final TypeTextFormat format) {
    // The name is lowercase only for a primitive, non-Ecma type outside the RESOLVED format. For
    // example, an Ecma type or the RESOLVED format gives "Boolean".
    return isPrimitive() && !isEcma() && format != TypeTextFormat.RESOLVED ? "boolean" : "Boolean";
  }

  @Override
  public boolean isDirectlyAssignableType(@Nullable JSType type, @Nullable ProcessingContext context) {
    // In Ecma mode anything but a void type is accepted. Because && binds tighter than ||, the
    // void exclusion applies only to that first case, not to the later alternatives.
    return isEcma() && !(type instanceof JSVoidType) || type instanceof JSBooleanType || super.isDirectlyAssignableType(type, context);
  }
}
