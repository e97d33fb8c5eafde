/*
 * Models the undefined type, always named "undefined", and otherwise defers assignability and
 * equivalence to the common checks in JSTypeCastUtil.
 */
package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.types.JSSpecialNamedTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeBaseImpl;
import com.intellij.lang.javascript.psi.types.JSTypeCastUtil;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JSUndefinedType extends JSTypeBaseImpl {
  public JSUndefinedType(final JSTypeSource source) {
    super(source);
  }

  @NotNull
  @Override
  public String getTypeText(final TypeTextFormat format) {
    return "undefined";
  }

  @Override
  public boolean isDirectlyAssignableType(@Nullable JSType type, @Nullable ProcessingContext context) {
    // In JavaScript, special named types such as Object, Array, Function or uint are refused
    // before the common check runs.
    if (isJavaScript() && type instanceof JSSpecialNamedTypeImpl) return false;
    return JSTypeCastUtil.isDirectlyAssignableTypeCommon((JSType)this, type, context).isAssignable();
  }

  @Override
  public boolean isEquivalentTo(@Nullable JSType anotherType, @Nullable ProcessingContext context) {
    // Any undefined type is equivalent whatever its source, and every other type goes to the
    // common check.
    return anotherType instanceof JSUndefinedType || JSTypeCastUtil.isEquivalentCommon((JSType)this, anotherType, context);
  }
}
