/*
 * Models the string type, named "string" or "String". It accepts null, the XML and XMLList class
 * types and any string type ahead of the parent's rules. The class is not final, so instances of
 * subclasses also pass the string-type instanceof check.
 */
package com.intellij.lang.javascript.psi.types.primitives;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSStringType extends JSPrimitiveType {
  public JSStringType(final boolean primitive, final JSTypeSource source, final JSNamedType.StaticOrInstance staticOrInstance) {
    super(primitive, source, staticOrInstance);
  }

  @Override
  public boolean isDirectlyAssignableType(@Nullable JSType type, @Nullable ProcessingContext context) {
    return type instanceof JSNullType
           ||
           type instanceof JSTypeImpl &&
           ("XML".equals(type.getTypeText()) || "XMLList".equals(type.getTypeText()))
           ||
           type instanceof JSStringType
           ||
           super.isDirectlyAssignableType(type, context);
  }

  @Override
  @NotNull
  public String getTypeText(final TypeTextFormat format) {
    // Same naming rule as number and boolean; for example, a primitive type in Ecma mode still
    // reads "String".
    return isPrimitive() && !isEcma() && format != TypeTextFormat.RESOLVED ? "string" : "String";
  }
}
