/*
 * Models the null type, named "null" in every format. It accepts a decorated type marked NULLABLE
 * before falling back to the common assignability and equivalence checks in JSTypeCastUtil.
 */
package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.types.JSDecoratedTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeBaseImpl;
import com.intellij.lang.javascript.psi.types.JSTypeCastUtil;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JSNullType extends JSTypeBaseImpl {
  public JSNullType(final JSTypeSource source) {
    super(source);
  }

  @Override
  @NotNull
  public String getTypeText(final TypeTextFormat format) {
    return "null";
  }

  @Override
  public boolean isDirectlyAssignableType(@Nullable JSType type, @Nullable ProcessingContext context) {
    // A type carrying the NULLABLE decoration is accepted whatever it decorates, and the common
    // check is never consulted for it.
    if (type instanceof JSDecoratedTypeImpl &&
        ((JSDecoratedTypeImpl)type).getDecorations().contains(JSDecoratedTypeImpl.TypeDecoration.NULLABLE)) {
      return true;
    }
    // Every other type, including a null argument, goes to the common check, whose result is
    // reduced to its assignable flag.
    return JSTypeCastUtil.isDirectlyAssignableTypeCommon((JSType)this, type, context).isAssignable();
  }

  @Override
  public boolean isEquivalentTo(@Nullable JSType type, @Nullable ProcessingContext context) {
    // Any other null type counts as equivalent regardless of its source, and the common check
    // covers the remaining cases.
    return type instanceof JSNullType || JSTypeCastUtil.isEquivalentCommon((JSType)this, type, context);
  }
}
