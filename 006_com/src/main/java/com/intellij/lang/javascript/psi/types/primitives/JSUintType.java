/*
 * Models the uint type, always named "uint", and accepts number and int types ahead of the
 * parent's special-named rules.
 */
package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSSpecialNamedTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JSUintType extends JSSpecialNamedTypeImpl {

  public JSUintType(final JSTypeSource source, final JSNamedType.StaticOrInstance staticOrInstance) {
    super(source, staticOrInstance);
  }

  @Override
  @NotNull
  public String getTypeText(final TypeTextFormat format) {
    // There is no primitive flag here, so unlike int the name never changes with the format or
    // mode.
    return "uint";
  }

  @Override
  public boolean isDirectlyAssignableType(@Nullable JSType type, @Nullable ProcessingContext context) {
    // Number and int are accepted with no sign or range check. Since int also accepts uint, the
    // two types are mutually assignable.
    return type instanceof JSNumberType || type instanceof JSIntType || super.isDirectlyAssignableType(type, context);
  }
}
