/*
 * Models the Object type, which is always named "Object" and accepts every type as assignable to
 * it.
 */
package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSSpecialNamedTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JSObjectType extends JSSpecialNamedTypeImpl {

  public JSObjectType(final JSTypeSource source, JSNamedType.StaticOrInstance staticOrInstance) {
    super(source, staticOrInstance);
  }

  @Override
  @NotNull
  public String getTypeText(TypeTextFormat format) {
    return "Object";
  }

  @Override
  public boolean isDirectlyAssignableType(@Nullable JSType type, @Nullable ProcessingContext context) {
    // Returns true even for a null argument, so neither the parent check nor any common check ever
    // runs.
    return true;
  }
}
