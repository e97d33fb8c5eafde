/*
 * Supplies default behaviour for record-type index signatures, made of a key (parameter) type, a
 * value (member) type and a member source. Copying transforms both types and reuses the instance
 * when nothing changed and the source is kept. Rendering, visiting and equivalence each handle the
 * key type before the value type.
 */
package com.intellij.lang.javascript.psi.types.recordImpl;

import com.intellij.lang.javascript.psi.JSRecordType;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.types.JSRecordMemberSourceFactory;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.lang.javascript.psi.types.JSRecursiveTypeVisitor;
import com.intellij.util.Function;

import org.jetbrains.annotations.NotNull;

public interface IndexSignatureCommonImpl extends JSRecordType.IndexSignature {
  @Override
  @NotNull
  default JSRecordType.IndexSignature copyTypeHierarchy(@NotNull Function<JSType, JSType> childTransform, boolean shouldCleanSourceElement) {
    JSType oldMemberParameterType = getMemberParameterType();
    JSType newMemberParameterType = JSTypeUtils.transformTypeHierarchySafe(oldMemberParameterType, childTransform);

    JSType oldType = getMemberType();
    JSType newType = JSTypeUtils.transformTypeHierarchySafe(oldType, childTransform);
    // Reuse requires that the source be kept and that both transformed types are the very same
    // objects; asking to clean the source always builds a new instance, even when neither type
    // changed.
    if (!shouldCleanSourceElement && oldMemberParameterType == newMemberParameterType && oldType == newType) return this;
    // Cleaning swaps in an empty source; otherwise the copy keeps pointing at the same declaration
    // as this signature.
    JSRecordType.MemberSource sourceElement = shouldCleanSourceElement ? JSRecordMemberSourceFactory.createEmptySource() : getMemberSource();
    return new JSRecordTypeImpl.IndexSignatureImpl(newMemberParameterType, newType, sourceElement);
  }

  @Override
  default void appendMemberPresentation(@NotNull JSType.TypeTextFormat format,
                                        @NotNull StringBuilder builder, @NotNull String typeSeparator, char quote) {
    // For key type K, value type V and separator ": ", display formats give "[p: K]: V", while the
    // serialized form drops the "p" name and wraps everything, giving "#idx([K]: V)".
    if (format == JSType.TypeTextFormat.SERIALIZED) {
      builder.append("#idx(");
    }

    builder.append("[");
    if (format != JSType.TypeTextFormat.SERIALIZED) {
      builder.append("p").append(typeSeparator);
    }
    builder.append(getMemberParameterType().getTypeText(format));
    builder.append("]").append(typeSeparator);
    builder.append(getMemberType().getTypeText(format));

    if (format == JSType.TypeTextFormat.SERIALIZED) {
      builder.append(")");
    }
  }

  @Override
  default void acceptChildren(JSRecursiveTypeVisitor visitor) {
    getMemberParameterType().accept(visitor);
    getMemberType().accept(visitor);
  }

  @Override
  default boolean isEquivalentTo(JSRecordType.TypeMember otherRaw, boolean allowResolve) {
    if (otherRaw == this) return true;
    if (!(otherRaw instanceof JSRecordType.IndexSignature)) return false;

    JSRecordType.IndexSignature other = (JSRecordType.IndexSignature) otherRaw;
    // The member source is not compared, so index signatures from different declarations with
    // equivalent key and value types count as equivalent.
    return getMemberParameterType().isEquivalentTo(other.getMemberParameterType(), null, allowResolve) &&
           getMemberType().isEquivalentTo(other.getMemberType(), null, allowResolve);
  }
}
