/*
 * Models a TypeScript mapped type: a key parameter ranging over a parameter type, a result type,
 * and readonly and optional flags. Substitution expands it into a record type with one property
 * per string key taken from the parameter type, or into the any type when no keys or no name are
 * available. Substitution runs under recursion prevention and is cached on the source element for
 * as long as the PSI stays unmodified. Assignability first tries the expanded form and only
 * reasons about the unexpanded mapped type when expansion returns this object itself.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSRecordType;
import com.intellij.lang.javascript.psi.JSRecordType.PropertySignature;
import com.intellij.lang.javascript.psi.JSRecordType.TypeMember;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSTypeWithIncompleteSubstitution;
import com.intellij.lang.javascript.psi.resolve.JSGenericTypesEvaluator;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.HashSet;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptMappedJSTypeImpl extends JSTypeBaseImpl implements JSType.CompositeStructure, JSTypeWithIncompleteSubstitution {
  private final boolean myReadonly;
  private final boolean myOptional;

  @Nullable
  private final String myParameterName;
  @NotNull
  private final JSType myParameterType;
  @NotNull
  private final JSType myResultType;

  /**
   * Partial and complete substitution are cached under separate keys on the same object, so
   * substituteCompletely never gets back a result cached by substitute that kept the type
   * unexpanded.
   */
  private static final Key<CachedValue<JSType>> completenessTrue = new Key<>("TSMAPPED.TRUE");
  private static final Key<CachedValue<JSType>> completenessFalse = new Key<>("TSMAPPED.FALSE");

  public TypeScriptMappedJSTypeImpl(@NotNull JSTypeSource source,
                                    boolean isReadonly, boolean isOptional, @Nullable String parameterName,
                                    @NotNull JSType parameterType, @NotNull JSType resultType) {
    super(source);

    myReadonly = isReadonly;
    myOptional = isOptional;
    myParameterName = parameterName;
    myParameterType = parameterType;
    myResultType = resultType;
  }

  @NotNull
  @Override
  public String getTypeText(TypeTextFormat format) {
    // With name K, parameter text T, result text X, readonly and optional, the simple form is
    // "{readonly [K in T]?", the separator, "X}"; the serialized form is "#mapped{r[K+T]?", the
    // separator, "X}".
    boolean isSerialized = format == TypeTextFormat.SERIALIZED;
    StringBuilder builder = new StringBuilder();
    if (isSerialized) {
      builder.append("#mapped");
    }
    builder.append("{");
    if (isReadonly()) {
      builder.append(isSerialized ?  "r" : "readonly ");
    }
    builder.append("[");
    String name = getParameterName();
    // A missing parameter name is printed as "MapParameter".
    builder.append(name == null ? "MapParameter" : name).append(isSerialized ?  "+" : " in ")
      .append(getParameterType().getTypeText(format));
    builder.append("]");
    if (isOptional()) {
      builder.append("?");
    }
    builder.append(getTypeSeparator(format, ":"));
    builder.append(getResultType().getTypeText(format))
    ;
    builder.append("}");
    return builder.toString();
  }

  @NotNull
  @Override
  protected TypeScriptMappedJSTypeImpl copyTypeHierarchy(@NotNull final Function<JSType, JSType> childTransform) {
    // Only the parameter and result types pass through childTransform; source, flags and parameter
    // name are carried over as they are.
    return new TypeScriptMappedJSTypeImpl(getSource(),
                                          isReadonly(),
                                          isOptional(),
                                          myParameterName,
                                          JSTypeUtils.transformTypeHierarchySafe(getParameterType(), childTransform),
                                          JSTypeUtils.transformTypeHierarchySafe(getResultType(), childTransform));
  }

  @NotNull
  @Override
  protected JSType copyWithNewSource(@NotNull JSTypeSource source) {
    // Child types are reused unchanged; only the source differs.
    return new TypeScriptMappedJSTypeImpl(source, myReadonly, myOptional, myParameterName, myParameterType, myResultType);
  }

  @Override
  protected boolean isDirectlyAssignableTypeImpl(@NotNull JSType elementType, @Nullable ProcessingContext processingContext) {
    JSType substitute = substitute();
    // When substitution produced a record or any type, assignability is decided by that type; the
    // code below only handles a mapped type that could not be expanded.
    if (substitute != this) return substitute.isDirectlyAssignableType(elementType, processingContext);

    JSType paramType = getParameterType();
    // For a type-operator-like parameter, the element is accepted when the result type accepts
    // elementType[name], the element's own property indexed by the key parameter.
    if (JSTypeCastUtil.isTypeOperatorLikeType(paramType)) {
      String name = getParameterName();
      JSType desiredType = name != null
                           ? new TypeScriptIndexedAccessJSTypeImpl(elementType,
                                                                   JSNamedType.createType(name, getSource(), JSTypeContext.INSTANCE),
                                                                   getSource())
                           : null;

      if (desiredType != null &&
          getResultType().isDirectlyAssignableType(desiredType, processingContext)) {

        // The boolean returned here is discarded, so the call is made only for its effect on the
        // generic evaluation carried in processingContext.
        if (JSGenericTypesEvaluator.isGenericProcessingInProgress(processingContext)
            && paramType instanceof JSGenericParameterImpl) {
          ((JSGenericParameterImpl)paramType)
            .isDirectlyAssignableType(new TypeScriptTypeOperatorJSTypeImpl(elementType, getSource()), processingContext);
        }

        return true;
      }
    }

    return super.isDirectlyAssignableTypeImpl(elementType, processingContext);
  }

  @NotNull
  @Override
  public JSType substitute() {
    return substituteWithPreventingRecursion(false);
  }

  @NotNull
  @Override
  public JSType substituteCompletely() {
    return substituteWithPreventingRecursion(true);
  }

  @NotNull
  public JSType substituteWithPreventingRecursion(final boolean complete) {
    // Re-entering substitution for the same type id makes doPreventingRecursion return null, and
    // the type then falls back to this, so a self-referential mapped type stays unexpanded instead
    // of recursing without end.
    JSType type = RecursionManager.doPreventingRecursion(JSTypeCastUtil.getTypeIdForComparison(this), false, () -> substituteImpl(complete));
    if (type == null) {
      type = this;
    }
    return type;
  }

  private JSType substituteImpl(final boolean complete) {
    final JSTypeSource source = getSource();
    final PsiElement element = source.getSourceElement();
    // Caching needs a valid PSI element to hang the value on; the cached value is dropped on any
    // PSI modification. Without such an element the substitution is recomputed on every call.
    if (element != null && element.isValid()) {
      CachedValuesManager manager = CachedValuesManager.getManager(element.getProject());
      return manager.getCachedValue(this, complete ? completenessTrue : completenessFalse,
                                    () -> {
                                      JSType type = substituteInternal(complete);
                                      return CachedValueProvider.Result.create(type, PsiModificationTracker.MODIFICATION_COUNT);
                                    }, false);
    }
    else {
      return substituteInternal(complete);
    }
  }

  @NotNull
  private JSType substituteInternal(final boolean complete) {
    JSType type = getParameterType();
    // Partial substitution leaves the type unexpanded while its parameter type still contains
    // generic parameters; complete substitution expands it regardless.
    if (!complete && JSTypeUtils.hasGenericParameter(type)) return this;

    type = JSTypeUtils.getValuableType(type);

    Collection<String> parameterStrings = TypeScriptIndexedAccessJSTypeImpl.getParameterStrings(type);
    String name = getParameterName();
    // Both a non-empty key set and a parameter name are needed to build properties; otherwise the
    // any type is returned below.
    if (!parameterStrings.isEmpty() && name != null) {
      JSType originalResultType = getResultType();
      JSType resultType = JSTypeUtils.getValuableType(originalResultType, false);

      final boolean hasOptionalKeyword = isOptional();
      List<TypeMember> result = ContainerUtil.newSmartList();

      // Record view of the types named by type operators in the parameter type, used only to find
      // source elements and optionality of same-named properties.
      JSRecordType originalType = getOriginalType(type);
      // Case where the result is Owner[K] indexed by the parameter itself: property types are
      // copied straight from the owner. With keys {"a","b"} and owner {a?: number; b: string; c:
      // boolean}, the result is {a?: number; b: string}, and b is optional too if the mapped type
      // has "?".
      if (resultType instanceof TypeScriptIndexedAccessJSTypeImpl &&
          isParameter(name, ((TypeScriptIndexedAccessJSTypeImpl)resultType).getParameterType())) {
        TypeScriptIndexedAccessJSTypeImpl accessJSType = (TypeScriptIndexedAccessJSTypeImpl)resultType;
        JSRecordType ownerRecordType = accessJSType.getOwner().asRecordType();
        Set<String> propertyNames = new HashSet<>(parameterStrings);
        for (TypeMember member : ownerRecordType.getTypeMembers()) {
          // Only property signatures of the owner are copied; other members are skipped.
          if (member instanceof PropertySignature) {
            PropertySignature propertySignature = (PropertySignature)member;
            final String memberName = propertySignature.getMemberName();
            if (propertyNames.contains(memberName)) {
              JSRecordType.MemberSource source = computeCommonMemberSource(originalType, propertySignature, memberName);
              result.add(new JSRecordTypeImpl.PropertySignatureImpl(
                memberName,
                propertySignature.getType(),
                hasOptionalKeyword || propertySignature.isOptional(),
                source));
            }
          }
        }
      }
      else {
        for (String string : parameterStrings) {
          // Each occurrence of the parameter in the result type is replaced by the key as a string
          // literal; with name K, result Box<K> and key "x", the property x gets type Box<"x">.
          JSType propertyType = JSTypeUtils.transformTypeHierarchySafe(resultType, el -> {
            if (isParameter(name, el)) {
              return new JSStringLiteralTypeImpl(string, true, el.getSource());
            }
            else {
              return el;
            }
          });
          if (propertyType instanceof TypeScriptIndexedAccessJSTypeImpl) {
            // A result such as T[K] becomes T["x"] after replacement and is substituted again to
            // reach the actual property type.
            propertyType = propertyType.substitute();
          }

          final JSRecordType.MemberSource source = computeCommonMemberSource(originalType, null, string);
          PsiElement sourceSingleElement = source.getSingleElement();
          // The property is optional when the mapped type has "?" or when its single source
          // element is an optional property signature.
          boolean propIsOptional = hasOptionalKeyword;
          if (sourceSingleElement instanceof PropertySignature) {
            propIsOptional |= ((PropertySignature) sourceSingleElement).isOptional();
          }

          result.add(new JSRecordTypeImpl.PropertySignatureImpl(string, propertyType, propIsOptional, source));
        }
      }
      return new JSRecordTypeImpl(getSource(), result);
    }
    return JSAnyType.getWithLanguage(getSource().getLanguage(), getSource().isStrict());
  }

  @NotNull
  private static List<JSType> collectReferencedTypes(@Nullable JSType type) {
    // keyof T yields [T]; unions and intersections are walked part by part, so keyof A | keyof B
    // yields [A, B]; any other type contributes nothing.
    if (type instanceof TypeScriptTypeOperatorJSTypeImpl) {
      return ContainerUtil.createMaybeSingletonList(((TypeScriptTypeOperatorJSTypeImpl)type).getReferencedType());
    }
    else if (type instanceof JSUnionOrIntersectionType) {
      List<JSType> types = ContainerUtil.newArrayList();
      for (JSType part : ((JSUnionOrIntersectionType)type).getTypes()) {
        types.addAll(collectReferencedTypes(part));
      }
      return types;
    }
    else {
      return ContainerUtil.emptyList();
    }
  }

  @Nullable
  private static JSRecordType getOriginalType(@Nullable JSType type) {
    List<JSType> types = collectReferencedTypes(type);
    if (types.size() == 0) {
      return null;
    }
    else if (types.size() == 1) {
      // One referenced type is used directly, several are merged into a composite type and viewed
      // as a record.
      return types.get(0).asRecordType();
    }
    else {
      // A non-empty list can only come from a non-null type, so the assertion holds here.
      assert type != null;
      return new JSCompositeTypeImpl(type.getSource(), types).asRecordType();
    }
  }

  @NotNull
  private static JSRecordType.MemberSource computeCommonMemberSource(@Nullable JSRecordType originalType,
                                                                     @Nullable PropertySignature propertySignature, String memberName) {
    // Starts from the copied property's source re-tagged as Mapped, or from an empty source; a
    // same-named property in the original type then adds its source elements, so both declarations
    // stay reachable from the mapped property.
    JSRecordType.MemberSource source = propertySignature == null
                                       ? JSRecordMemberSourceFactory.createEmptySource()
                                       : propertySignature.getMemberSource().copyWithKind(JSRecordType.MemberSourceKind.Mapped);
    if (originalType != null) {
      PropertySignature originalSignature = originalType.findPropertySignature(memberName);
      if (originalSignature != null) {
        JSRecordType.MemberSource originalSignatureSource = originalSignature.getMemberSource();
        if (!originalSignatureSource.isEmpty()) {
          if (source.isEmpty()) source = originalSignatureSource.copyWithKind(JSRecordType.MemberSourceKind.Mapped);
          else source = JSRecordMemberSourceFactory.createSource(
              ContainerUtil.concat(source.getAllSourceElements(), originalSignatureSource.getAllSourceElements()),
              JSRecordType.MemberSourceKind.Mapped);
        }
      }
    }
    return source;
  }

  private static boolean isParameter(@NotNull String name, @NotNull JSType el) {
    // The parameter is matched by its simple type text, so only JSTypeImpl instances whose text
    // equals the name count.
    return el instanceof JSTypeImpl && name.equals(el.getTypeText(TypeTextFormat.SIMPLE));
  }

  public boolean isReadonly() {
    return myReadonly;
  }

  @Override
  protected boolean isEquivalentToImpl(@NotNull JSType type, ProcessingContext context, boolean allowResolve) {
    if (type instanceof TypeScriptMappedJSTypeImpl) {
      TypeScriptMappedJSTypeImpl mappedType = (TypeScriptMappedJSTypeImpl)type;
      // The parameter name is not part of the comparison; flags, parameter type and result type
      // must all match.
      return isReadonly() == mappedType.isReadonly() &&
             isOptional() == mappedType.isOptional() &&
             getParameterType().isEquivalentTo(mappedType.getParameterType(), context, allowResolve) &&
             getResultType().isEquivalentTo(mappedType.getResultType(), context, allowResolve)
        ;
    }
    return false;
  }

  @NotNull
  public JSType getParameterType() {
    return myParameterType;
  }

  @NotNull
  public JSType getResultType() {
    return myResultType;
  }

  public boolean isOptional() {
    return myOptional;
  }

  @Nullable
  public String getParameterName() {
    return myParameterName;
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor typeVisitor) {
    // Visitors see the result type before the parameter type.
    myResultType.accept(typeVisitor);
    myParameterType.accept(typeVisitor);
  }
}
