/*
 * Models the Array type, always named "Array". Assignability is decided by the parent's rule
 * first, then by a chain of accepted shapes: null, array types, generics whose base is this Array
 * type, the Arguments type, or named types the type helper finds assignable.
 */
package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.types.JSArrayTypeImpl;
import com.intellij.lang.javascript.psi.types.JSGenericTypeImpl;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSSpecialNamedTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JSPrimitiveArrayType extends JSSpecialNamedTypeImpl {
  public JSPrimitiveArrayType(JSTypeSource source, final JSNamedType.StaticOrInstance staticOrInstance) {
    super(source, staticOrInstance);
  }

  @Override
  @NotNull
  public String getTypeText(TypeTextFormat format) {
    return "Array";
  }

  @Override
  public boolean isDirectlyAssignableType(@Nullable JSType type, @Nullable ProcessingContext context) {
    return super.isDirectlyAssignableType(type, context) ||
           type instanceof JSNullType ||
           type instanceof JSArrayTypeImpl ||
           type instanceof JSGenericTypeImpl && ((JSGenericTypeImpl)type).getType() instanceof JSPrimitiveArrayType ||
           type instanceof JSTypeImpl && ("Arguments".equals(type.getResolvedTypeText()) ||
                                          getTypeHelper().areNamedTypesAssignable(this, (JSNamedType)type, context));
  }
}
