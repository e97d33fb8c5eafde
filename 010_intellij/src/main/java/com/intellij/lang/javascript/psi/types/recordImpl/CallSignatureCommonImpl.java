/*
 * Supplies default behaviour for record-type call signatures, each made of one function type plus
 * a flag marking construct ("new") signatures. Copying, text rendering, visiting and equivalence
 * all work through that function type, and a copy is made only when the transform returns a
 * different object.
 */
package com.intellij.lang.javascript.psi.types.recordImpl;

import com.intellij.lang.javascript.psi.JSRecordType;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.lang.javascript.psi.types.JSRecursiveTypeVisitor;
import com.intellij.util.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CallSignatureCommonImpl extends JSRecordType.CallSignature {
  @Override
  @NotNull
  default JSRecordType.CallSignature copyTypeHierarchy(@NotNull Function<JSType, JSType> childTransform, boolean shouldCleanSourceElement) {
    JSType oldType = getFunctionType();
    // The result is cast to JSFunctionTypeImpl, so childTransform must map the function type to a
    // JSFunctionTypeImpl or this cast throws ClassCastException.
    JSFunctionTypeImpl newType = (JSFunctionTypeImpl) JSTypeUtils.transformTypeHierarchySafe(oldType, childTransform);
    // Reuse is decided by identity, so an unchanged hierarchy keeps this same instance;
    // shouldCleanSourceElement plays no part for call signatures.
    if (oldType == newType) return this;
    return new JSRecordTypeImpl.CallSignatureImpl(hasNew(), newType);
  }

  @Override
  default void appendMemberPresentation(@NotNull JSType.TypeTextFormat format,
                                        @NotNull StringBuilder builder,
                                        @NotNull String typeSeparator, char quote) {
    if (hasNew()) {
      // "new" is written directly before the function text with no space in between.
      builder.append("new");
    }
    builder.append(((JSFunctionTypeImpl) getFunctionType()).getTypeText(format, false));
  }

  @Override
  default void acceptChildren(JSRecursiveTypeVisitor visitor) {
    getFunctionType().accept(visitor);
  }

  @Override
  default boolean isEquivalentTo(@Nullable JSRecordType.TypeMember otherRaw, boolean allowResolve) {
    if (otherRaw == this) return true;
    if (!(otherRaw instanceof JSRecordType.CallSignature)) return false;
    JSRecordType.CallSignature other = ((JSRecordType.CallSignature)otherRaw);
    // Both the construct flag and the function types must match; a construct signature is never
    // equivalent to a plain call signature with the same function type.
    return other.hasNew() == hasNew() && other.getFunctionType().isEquivalentTo(getFunctionType(), null, allowResolve);
  }
}
