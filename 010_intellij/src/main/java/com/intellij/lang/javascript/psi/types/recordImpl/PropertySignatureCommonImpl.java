/*
 * Supplies default behaviour for named record properties, each holding a name, an optional flag, a
 * possibly null type and a member source. Copying transforms the type and rebuilds the property
 * only when the type object changes or the source must be cleared. Rendering writes the name, an
 * optional marker and the type, using method-style text for function members outside serialized
 * output. Equivalence goes through the static arePropertySignaturesEqual so it can be applied to
 * any PropertySignature, and isFunctionMember is shared as a static helper.
 */
package com.intellij.lang.javascript.psi.types.recordImpl;

import com.intellij.lang.javascript.index.JSSymbolUtil;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSRecordType;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSRecordMemberSourceFactory;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.lang.javascript.psi.types.JSRecursiveTypeVisitor;
import com.intellij.util.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PropertySignatureCommonImpl extends JSRecordType.PropertySignature {
  @NotNull
  @Override
  default JSRecordType.PropertySignature copyTypeHierarchy(@NotNull Function<JSType, JSType> childTransform,
                                                   boolean shouldCleanSourceElement) {
    JSType oldType = getType();
    JSType type = JSTypeUtils.transformTypeHierarchySafe(oldType, childTransform);
    // Same reuse rule as index signatures: identical type object and no cleaning requested.
    if (!shouldCleanSourceElement && oldType == type) return this;
    JSRecordType.MemberSource sourceElement = shouldCleanSourceElement ? JSRecordMemberSourceFactory.createEmptySource() : getMemberSource();
    // The name and optional flag carry over unchanged; only the type and the source can differ in
    // the copy.
    return new JSRecordTypeImpl.PropertySignatureImpl(getMemberName(), type, isOptional(), sourceElement);
  }

  @Override
  default void appendMemberPresentation(@NotNull JSType.TypeTextFormat format,
                                                @NotNull StringBuilder builder, @NotNull String typeSeparator, char quote) {
    final String name = getMemberName();
    // The raw name goes through handleSpecialPropertyNames with the caller's quote character
    // before it is written.
    final String fixedName = JSSymbolUtil.handleSpecialPropertyNames(name, quote);

    builder.append(fixedName);
    // The "?" sits between the name and the type part, giving the shape name?: T.
    if (isOptional()) builder.append('?');

    JSType propertyType = getType();
    // A property with a null type renders as its name (and "?") alone, with no separator.
    if (propertyType != null) {
      // A function member is rendered method-style: the function text follows the name directly
      // with no separator, giving name(...) rather than name: type. Serialized output always takes
      // the separator branch.
      if (format != JSType.TypeTextFormat.SERIALIZED && isFunctionMember(this, propertyType)) {
        builder.append(((JSFunctionTypeImpl)propertyType).getTypeText(format, false));
      }
      else {
        // In serialized output, types flagged by isNeedWrapTypeForSerialization are wrapped in
        // parentheses after the separator, e.g. name:(T).
        final boolean appendBrackets =
          format == JSType.TypeTextFormat.SERIALIZED && JSTypeUtils.isNeedWrapTypeForSerialization(propertyType);
        builder.append(typeSeparator);
        final String typeText = propertyType.getTypeText(format);
        if (appendBrackets) builder.append("(");

        builder.append(typeText);
        if (appendBrackets) builder.append(")");
      }
    }
  }

  @Override
  default void acceptChildren(JSRecursiveTypeVisitor visitor) {
    JSType type = getType();
    if (type != null) type.accept(visitor);
  }

  /**
   * Both conditions are needed: a function-typed property whose source is not a single JSFunction
   * element still renders in property form.
   */
  static boolean isFunctionMember(@NotNull JSRecordType.TypeMember typeMember, @Nullable JSType propertyType) {
    return propertyType instanceof JSFunctionTypeImpl &&
           (typeMember.getMemberSource().getSingleElement() instanceof JSFunction);
  }

  @Override
  default boolean isEquivalentTo(@Nullable JSRecordType.TypeMember other, boolean allowResolve) {
    return arePropertySignaturesEqual(this, other, allowResolve);
  }

  static boolean arePropertySignaturesEqual(@NotNull JSRecordType.PropertySignature first,
                                                   @Nullable JSRecordType.TypeMember otherRaw,
                                                   boolean allowResolve) {
    if (otherRaw == first) return true;
    if (!(otherRaw instanceof JSRecordType.PropertySignature)) return false;

    JSRecordType.PropertySignature other = (JSRecordType.PropertySignature)otherRaw;
    // Name, type and optional flag must all match, while the source is ignored. A null type on
    // first matches only a null type on other, and a non-null first type is compared through its
    // own isEquivalentTo with other's type.
    return
      first.getMemberName().equals(other.getMemberName()) &&
      (first.getType() != null
       ? first.getType().isEquivalentTo(other.getType(), null, allowResolve)
       : other.getType() == null) &&
      first.isOptional() == other.isOptional();
  }
}
