/*
 * Models a JavaScript/TypeScript union type over a list of nested types, printed with "|", and
 * provides static helpers that normalise such unions. optimizeTypeIfComposite drops empty members
 * and, unless strict TypeScript keeps them, null/undefined members. It also flattens nested
 * unions, removes equivalent duplicates, and tags the result with an OptimizedKind so later calls
 * can skip the work. getCommonType merges types into one type or a new union. substitute optimises
 * first, then reduces the union to a record type holding only the members every nested record type
 * shares, merging property types and call signatures pairwise.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.JSRecordType;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.resolve.JSGenericTypesEvaluator;
import com.intellij.lang.javascript.psi.types.guard.TypeScriptTypeRelations;
import com.intellij.lang.javascript.psi.types.primitives.JSNullType;
import com.intellij.lang.javascript.psi.types.primitives.JSUndefinedType;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSCompositeTypeImpl extends JSCompositeTypeBaseImpl implements JSUnionType {
  public static final int TYPES_NUMBER_LIMIT = 5;

  /**
   * Records how far an instance was optimised, read by isOptimizedAcceptable. NOT_OPTIMIZED always
   * forces reprocessing, OPTIMIZED_SIMPLE satisfies requests that keep null/undefined, and
   * OPTIMIZED_REMOVED_NULL_UNDEFINED satisfies both kinds of request.
   */
  protected enum OptimizedKind {
    NOT_OPTIMIZED, OPTIMIZED_SIMPLE, OPTIMIZED_REMOVED_NULL_UNDEFINED
  }

  /**
   * Sorts plain types first, then generic parameters, then null, then undefined. Every other pair
   * compares as 0, so a stable sort keeps their relative order; for example [undefined, T, string,
   * null] becomes [string, T, null, undefined].
   */
  public static final Comparator<JSType> GENERIC_PARAMETER_LAST = (o1, o2) -> {
    if (o1 instanceof JSUndefinedType) return o2 instanceof JSUndefinedType ? 0 : 1;
    if (o2 instanceof JSUndefinedType) return -1;
    if (o1 instanceof JSNullType) return o2 instanceof JSNullType ? 0 : 1;
    if (o2 instanceof JSNullType) return -1;
    if (o1 instanceof JSGenericParameterImpl) return o2 instanceof JSGenericParameterImpl ? 0 : 1;
    if (o2 instanceof JSGenericParameterImpl) return -1;

    return 0;
  };

  /**
   * Never null: the private constructor maps a null kind to NOT_OPTIMIZED and the varargs
   * constructor always sets NOT_OPTIMIZED.
   */
  @NotNull
  private final OptimizedKind myOptimized;

  /**
   * Resolves evaluable members and keeps null/undefined wherever strict TypeScript would keep
   * them.
   */
  @Contract("!null -> !null")
  public static JSType optimizeTypeIfComposite(@Nullable final JSType currentType) {
    return optimizeTypeIfComposite(currentType, true);
  }

  @Contract("!null,_ -> !null")
  public static JSType optimizeTypeIfComposite(@Nullable final JSType currentType, final boolean allowResolve) {
    return optimizeTypeIfComposite(currentType, allowResolve, false);
  }

  /**
   * Used by substitute, which always wants members resolved and null/undefined removed before
   * merging record members.
   */
  @NotNull
  private static JSType optimizeTypeForSubstitute(@NotNull JSCompositeTypeImpl currentType) {
    final JSType type = optimizeTypeIfComposite(currentType, true, true);
    return type;
  }

  @Contract("!null,_,_ -> !null")
  public static JSType optimizeTypeIfComposite(@Nullable final JSType currentType,
                                               final boolean allowResolve,
                                               final boolean removeNullAndUndefinedTypes) {
    if (!(currentType instanceof JSCompositeTypeImpl)) {
      return currentType;
    }

    JSCompositeTypeImpl compositeType = (JSCompositeTypeImpl)currentType;
    OptimizedKind optimized = compositeType.getOptimized();

    // Returns early when the stored kind already covers this request. An instance built with
    // OPTIMIZED_SIMPLE is returned as is for removeNullAndUndefinedTypes=false, but is reprocessed
    // when removal is requested.
    if (isOptimizedAcceptable(optimized, removeNullAndUndefinedTypes)) {
      return compositeType;
    }

    final List<JSType> originalNestedTypes = compositeType.getTypes();
    if (originalNestedTypes.isEmpty()) {
      return compositeType;
    }

    Stream<JSType> typeStream = originalNestedTypes.stream().filter(el -> !isEmptyType(el));
    // Null and undefined are stripped when asked, or when the source is not strict, or when it is
    // not TypeScript; so in strict TypeScript "string|null" keeps null unless the caller passes
    // true.
    if (removeNullAndUndefinedTypes ||
        !currentType.getSource().isStrict() ||
        !currentType.isTypeScript()) {
      typeStream = typeStream.filter(el -> !isNullOrUndefinedType(el));
    }

    final List<JSType> preFilteredTypes = typeStream.collect(Collectors.toList());

    // If filtering removed everything, the first original member is returned instead of an empty
    // union; for example, non-strict "null|undefined" yields the null type.
    if (preFilteredTypes.size() == 0) {
      return ContainerUtil.getFirstItem(originalNestedTypes);
    }

    if (preFilteredTypes.size() == 1) {
      return ContainerUtil.getFirstItem(preFilteredTypes);
    }

    // Members are substituted only when allowResolve is set, then passed through flattenTypes with
    // this union class. Substitution can itself produce empty types, so they are filtered a second
    // time.
    final List<JSType> types = flattenTypes(
      preFilteredTypes
        .stream()
        .map(el -> getTypeOfType(el, allowResolve))
        .filter(el -> !isEmptyType(el)),
      JSCompositeTypeImpl.class);

    if (types.size() == 1) {
      return ContainerUtil.getFirstItem(types);
    }

    // filter same types
    final List<JSType> filteredEqualsTypes = ContainerUtil.newArrayList(types);
    // Types already dropped as duplicates are skipped as outer candidates so they cannot in turn
    // remove the earlier equivalent that survived. For [A, A2, B] with A equivalent to A2, A
    // removes A2, the pass for A2 is skipped, and [A, B] remains.
    final Set<JSType> removedTypes = ContainerUtil.newHashSet();
    // A single context is shared across all equivalence checks of this pass.
    final ProcessingContext context = new ProcessingContext();

    for (JSType fromCompare : types) {
      if (removedTypes.contains(fromCompare)) {
        continue;
      }

      for (Iterator<JSType> iterator = filteredEqualsTypes.iterator(); iterator.hasNext(); ) {
        JSType toCompare = iterator.next();
        if (fromCompare != toCompare && fromCompare.isEquivalentTo(toCompare, context, allowResolve)) {
          iterator.remove();
          removedTypes.add(toCompare);
        }
      }
    }

    // optimize types
    int filteredSize = filteredEqualsTypes.size();
    if (filteredSize == 1) {
      return filteredEqualsTypes.get(0);
    }

    // When the count matches the original and resolution is off, the original instance is returned
    // rather than an equal copy.
    if (filteredSize == originalNestedTypes.size() && !allowResolve) {
      return currentType;
    }

    // Only resolved results are marked optimised; an unresolved result stays NOT_OPTIMIZED so a
    // later resolving call redoes the work.
    final OptimizedKind kind =
      allowResolve ? (removeNullAndUndefinedTypes ? OptimizedKind.OPTIMIZED_REMOVED_NULL_UNDEFINED : OptimizedKind.OPTIMIZED_SIMPLE)
                   : OptimizedKind.NOT_OPTIMIZED;

    return new JSCompositeTypeImpl(compositeType.getSource(), filteredEqualsTypes, kind);
  }

  /**
   * True when the stored kind already satisfies the request: removal requests need
   * OPTIMIZED_REMOVED_NULL_UNDEFINED, other requests accept either optimised kind.
   */
  private static boolean isOptimizedAcceptable(@NotNull OptimizedKind optimized, final boolean removeNullAndUndefinedTypes) {
    return removeNullAndUndefinedTypes && optimized == OptimizedKind.OPTIMIZED_REMOVED_NULL_UNDEFINED ||
           !removeNullAndUndefinedTypes && optimized != OptimizedKind.NOT_OPTIMIZED;
  }

  /**
   * Shortcuts run before any merging. An any type absorbs the other, and an empty, null or
   * undefined side yields the other side, so null with string gives string. Without resolution,
   * named types with identical text count as the same type.
   */
  @NotNull
  public static JSType getCommonType(@NotNull final JSType type1,
                                     @NotNull final JSType type2,
                                     @Nullable JSTypeSource source,
                                     final boolean allowResolve) {
    if (type1 == type2) return type1;
    if (type1 instanceof JSAnyType) return type1;
    if (type2 instanceof JSAnyType) return type2;
    if (isEmptyType(type1) || isNullOrUndefinedType(type1)) return type2;
    if (isEmptyType(type2) || isNullOrUndefinedType(type2)) return type1;
    if (!allowResolve && type1 instanceof JSNamedType && type2 instanceof JSNamedType) {
      final String text1 = type1.getTypeText();
      final String text2 = type2.getTypeText();
      if (text1.equals(text2)) {
        return type1;
      }
    }

    final List<JSType> allCommonTypes = flattenTypes(Stream.of(type1, type2), JSCompositeTypeImpl.class);
    if (source == null) {
      // Without an explicit source, type1's source is used unless only type2 is a union. For
      // string and "a|b" the source of "a|b" is taken; when both are unions, type1's source is
      // taken.
      source = type1 instanceof JSCompositeTypeImpl || !(type2 instanceof JSCompositeTypeImpl) ? type1.getSource() : type2.getSource();
    }

    return getCommonType(allCommonTypes, source, allowResolve);
  }

  /**
   * Returns immediately on the first any type found after flattening. Otherwise it deduplicates by
   * equivalence, keeping the first of each group. A single survivor is returned itself; any other
   * count, including zero, becomes a new NOT_OPTIMIZED union.
   */
  @NotNull
  public static JSType getCommonType(@NotNull Collection<JSType> allCommonTypes, @NotNull JSTypeSource source, boolean allowResolve) {
    final List<JSType> result = ContainerUtil.newArrayList();
    final List<JSType> flattenTypes = flattenTypes(allCommonTypes.stream(), JSCompositeTypeImpl.class);
    for (JSType currentType : flattenTypes) {
      if (currentType instanceof JSAnyType) {
        return currentType;
      }
      else if (isEmptyType(currentType) || isNullOrUndefinedType(currentType) && !source.isTypeScript()) {
        continue;
      }

      boolean add = true;
      for (JSType resultedType : result) {
        if (currentType.isEquivalentTo(resultedType, null, allowResolve)) {
          add = false;
          break;
        }
      }

      if (add) {
        result.add(currentType);
      }
    }

    if (result.size() == 1) {
      final JSType firstItem = ContainerUtil.getFirstItem(result, null);
      return firstItem;
    }

    JSCompositeTypeImpl impl = new JSCompositeTypeImpl(source, result);
    return impl;
  }

  @NotNull
  private static JSType getTypeOfType(JSType type, boolean allowResolve) {
    if (!allowResolve) {
      return type;
    }
    type = type instanceof JSEvaluableType ? type.substitute() : type;
    return type;
  }

  private JSCompositeTypeImpl(@NotNull JSTypeSource source, @NotNull List<JSType> _types, @Nullable OptimizedKind optimized) {
    super(source, _types);
    myOptimized = optimized == null ? OptimizedKind.NOT_OPTIMIZED : optimized;
  }

  public JSCompositeTypeImpl(@NotNull JSTypeSource source, @NotNull List<JSType> _types) {
    this(source, _types, null);
  }

  public JSCompositeTypeImpl(@NotNull JSTypeSource source, @NotNull JSType... _types) {
    super(source, _types);
    myOptimized = OptimizedKind.NOT_OPTIMIZED;
  }

  @Override
  @NotNull
  protected String getTypeSeparator() {
    return "|";
  }

  @Override
  protected boolean isDirectlyAssignableTypeImpl(@NotNull JSType elementType, @Nullable ProcessingContext processingContext) {
    if (isEquivalentTo(elementType, processingContext)) return true;
    elementType = TypeScriptTypeRelations.getAsUnionTypeIfEnumWithLiterals(elementType);
    return elementType instanceof JSCompositeTypeImpl && isTypeScript() ?
           JSTypeCastUtil.checkAssignableComposite(
               this,
               (JSCompositeTypeImpl)elementType,
               processingContext,
               getSource().isStrict() && elementType.getSource().isStrict()
           ) :
           super.isDirectlyAssignableTypeImpl(elementType, processingContext);
  }

  @Override
  @NotNull
  protected JSTypeCastUtil.AssignableResult isDirectlyAssignableTypeCommon(final @NotNull JSType elementType,
                                                                           final @Nullable ProcessingContext processingContext) {
    // A strict base result is final. Otherwise it is upgraded to strict true when the element type
    // equals a nested member or is directly assignable to a member that is not empty, null or
    // undefined.
    JSTypeCastUtil.AssignableResult common = super.isDirectlyAssignableTypeCommon(elementType, processingContext);
    if (common.isStrict()) return common;

    if (anyNestedTypeEqualsTo(elementType, processingContext)) return JSTypeCastUtil.toStrictAssignable(true);
    else {
      for (final JSType t : getTypes()) {
        if (isEmptyType(t) || isNullOrUndefinedType(t)) continue;
        if (t.isDirectlyAssignableType(elementType, processingContext)) return JSTypeCastUtil.toStrictAssignable(true);
      }
    }

    return common;
  }

  private boolean anyNestedTypeEqualsTo(@NotNull JSType elementType, @Nullable ProcessingContext processingContext) {
    // While generic processing is in progress the equality shortcut reports false, leaving the
    // decision to the per-member assignability loop.
    if (JSGenericTypesEvaluator.isGenericProcessingInProgress(processingContext)) return false;
    return getTypes().stream().anyMatch(type -> type != null && type.isEquivalentTo(elementType, processingContext));
  }

  @NotNull
  private OptimizedKind getOptimized() {
    OptimizedKind myOptimized = this.myOptimized;
    return myOptimized;
  }

  @Override
  @NotNull
  protected JSCompositeTypeImpl createType(@NotNull List<JSType> transformedTypes, @NotNull JSTypeSource newSource) {
    final JSType type = getCommonType(transformedTypes, newSource, false);
    JSCompositeTypeImpl impl = type instanceof JSCompositeTypeImpl ? (JSCompositeTypeImpl)type : new JSCompositeTypeImpl(newSource, type);
    return impl;
  }

  @NotNull
  @Override
  public JSType substitute() {
    // getSimpleCompositeTypeResult may answer directly; otherwise the union is optimised with
    // null/undefined removed, and a non-union outcome is returned as is.
    final JSType result = getSimpleCompositeTypeResult();
    if (result != null) {
      return result;
    }
    JSCompositeTypeImpl typeToProcess;

    final JSType rawTypeToProcess = optimizeTypeForSubstitute(this);
    if (!(rawTypeToProcess instanceof JSCompositeTypeImpl)) {
      return rawTypeToProcess;
    }
    typeToProcess = (JSCompositeTypeImpl)rawTypeToProcess;

    List<JSRecordType.TypeMember> resultMembers = ContainerUtil.newArrayList();
    Collection<JSRecordType> resolvedTypes = typeToProcess.getNestedTypesAsRecordType();

    // With no nested record types the result is an any type that carries this union's source
    // element and strictness.
    if (resolvedTypes.isEmpty()) {
      JSAnyType type = JSAnyType.get(getSource().getSourceElement(), getSource().isStrict());
      return type;
    }

    final JSRecordType item = ContainerUtil.getFirstItem(resolvedTypes);
    // The first record serves as the template and is removed so it is not merged with itself; only
    // its members can appear in the result.
    resolvedTypes.remove(item);
    assert item != null;
    // Members that are neither property signatures nor call signatures are not carried into the
    // result.
    for (JSRecordType.TypeMember member : item.getTypeMembers()) {
      if (member instanceof JSRecordType.PropertySignature) {
        addCommonPropertyMember(resolvedTypes, resultMembers, (JSRecordType.PropertySignature)member);
      }
      else if (member instanceof JSRecordType.CallSignature) {
        addCommonCallSignatureMember(resolvedTypes, resultMembers, (JSRecordType.CallSignature)member);
      }
    }
    JSRecordTypeImpl impl = new JSRecordTypeImpl(getSource(), resultMembers);
    return impl;
  }

  /**
   * Keeps a call signature only if every other record has at least one signature with the same
   * new-ness and parameter count; otherwise it returns without adding anything. Non-equivalent
   * matches are folded into commonType one by one: parameter types are merged,
   * optional/rest/explicit flags survive only when both sides set them, and return types are
   * merged. If every match was equivalent, the original signature is kept.
   */
  private void addCommonCallSignatureMember(@NotNull final Collection<JSRecordType> typesToMerge,
                                            @NotNull final List<JSRecordType.TypeMember> resultMembers,
                                            @NotNull final JSRecordType.CallSignature currentProperty) {
    JSFunctionTypeImpl commonType = null;
    final PsiElement sourceElement = getSource().getSourceElement();
    // The dialect is null when the source has no element; it is passed through to the common-type
    // computation.
    final DialectOptionHolder holder = sourceElement == null ? null : DialectDetector.dialectOfElement(sourceElement);

    final JSType currentPropertyRawType = currentProperty.getFunctionType();
    if (!(currentPropertyRawType instanceof JSFunctionTypeImpl)) return;
    for (final JSRecordType resolvedType : typesToMerge) {
      Collection<JSFunctionTypeImpl> functionTypes = getCallSignatureForMerge(resolvedType, currentProperty);
      if (functionTypes.isEmpty()) return;
      final JSFunctionTypeImpl currentPropertyType = (JSFunctionTypeImpl)currentPropertyRawType;
      for (JSFunctionTypeImpl type : functionTypes) {
        final JSFunctionTypeImpl typeToUse = (JSFunctionTypeImpl)ObjectUtils.coalesce(commonType, currentPropertyType);
        if (type.isEquivalentToImpl(typeToUse, null, true)) continue;

        final List<JSParameterTypeDecorator> parameters = typeToUse.getParameters();
        final List<JSParameterTypeDecorator> rParameters = type.getParameters();
        final List<JSParameterTypeDecorator> resultParameters = ContainerUtil.newArrayList();
        // getCallSignatureForMerge only returns signatures whose parameter count equals the
        // template's, and each merged function keeps that count, so rParameters.get(i) stays
        // within range.
        for (int i = 0; i < parameters.size(); i++) {
          JSParameterTypeDecorator lDecorator = parameters.get(i);
          JSParameterTypeDecorator rDecorator = rParameters.get(i);

          JSType lType = lDecorator.getType();
          JSType rType = rDecorator.getType();
          final JSType parameterType = getCommonTypeWithDialect(holder, lType, rType);
          resultParameters.add(
            new JSParameterTypeDecoratorImpl(parameterType,
                                             lDecorator.isOptional() && rDecorator.isOptional(),
                                             lDecorator.isRest() && rDecorator.isRest(),
                                             rDecorator.isExplicitlyDeclared() && lDecorator.isExplicitlyDeclared()));
        }
        final JSType lReturnType = typeToUse.getReturnType();
        final JSType rReturnType = type.getReturnType();
        JSType resultReturn = getCommonTypeWithDialect(holder, lReturnType, rReturnType);
        commonType = new JSFunctionTypeImpl(typeToUse.getSource(), resultParameters, resultReturn);
      }
    }

    if (commonType != null) {
      resultMembers.add(new JSRecordTypeImpl.CallSignatureImpl(currentProperty.hasNew(), commonType));
    }
    else {
      resultMembers.add(currentProperty);
    }
  }

  @Nullable
  private static JSType getCommonTypeWithDialect(@Nullable DialectOptionHolder holder, @Nullable JSType lType, @Nullable JSType rType) {
    JSType parameterType = null;
    if (lType != null && rType != null) {
      parameterType = JSTypeUtils.getCommonType(lType, rType, holder, true);
    }
    return parameterType != null ? parameterType : lType == null ? rType : lType;
  }

  /**
   * The property survives only if every other record has a property of the same name; otherwise it
   * returns without adding one. Its type is folded pairwise through getCommonPropertyType.
   * Optionality is taken from the template alone, and the source elements of all contributing
   * properties are gathered into a Union member source.
   */
  private void addCommonPropertyMember(@NotNull final Collection<JSRecordType> typesToMerge,
                                       @NotNull final List<JSRecordType.TypeMember> resultMembers,
                                       @NotNull final JSRecordType.PropertySignature currentProperty) {
    JSType commonType = null;
    String memberName = currentProperty.getMemberName();
    final JSRecordType.MemberSource source = currentProperty.getMemberSource();
    List<PsiElement> allProps = ContainerUtil.newArrayList(source.getAllSourceElements());
    for (JSRecordType resolvedType : typesToMerge) {
      final JSRecordType.PropertySignature signature = resolvedType.findPropertySignature(memberName);
      if (signature == null) return;
      commonType = getCommonPropertyType(signature, currentProperty, commonType);
      allProps.addAll(signature.getMemberSource().getAllSourceElements());
    }

    String name = currentProperty.getMemberName();
    boolean optional = currentProperty.isOptional();
    resultMembers.add(
      new JSRecordTypeImpl.PropertySignatureImpl(name, commonType, optional,
                                                 JSRecordMemberSourceFactory.createSource(allProps, JSRecordType.MemberSourceKind.Union)
      ));
  }

  /**
   * Returns an empty list when the template's function type is not a JSFunctionTypeImpl.
   * Candidates with a different new-ness, a different function type class or a different parameter
   * count are skipped.
   */
  private static Collection<JSFunctionTypeImpl> getCallSignatureForMerge(@NotNull JSRecordType resolvedType,
                                                                         @NotNull JSRecordType.CallSignature currentProperty) {
    List<JSFunctionTypeImpl> result = ContainerUtil.newSmartList();
    final JSType functionType = currentProperty.getFunctionType();
    boolean hasNew = currentProperty.hasNew();
    JSFunctionTypeImpl impl = ObjectUtils.tryCast(functionType, JSFunctionTypeImpl.class);
    if (impl == null) {
      return ContainerUtil.emptyList();
    }
    for (JSRecordType.TypeMember member : resolvedType.getTypeMembers()) {
      if (member instanceof JSRecordType.CallSignature && ((JSRecordType.CallSignature)member).hasNew() == hasNew) {
        final JSType rFunctionType = ((JSRecordType.CallSignature)member).getFunctionType();
        JSFunctionTypeImpl rImpl = ObjectUtils.tryCast(rFunctionType, JSFunctionTypeImpl.class);
        if (rImpl == null || rImpl.getParameters().size() != impl.getParameters().size()) continue;
        result.add(rImpl);
      }
    }
    return result;
  }

  @Nullable
  private JSType getCommonPropertyType(@NotNull JSRecordType.PropertySignature typeMember,
                                       @NotNull JSRecordType.PropertySignature currentProperty,
                                       @Nullable JSType commonType) {
    if (currentProperty.isEquivalentTo(typeMember, true)) {
      return commonType == null ? currentProperty.getType() : commonType;
    }
    final PsiElement sourceElement = getSource().getSourceElement();

    if (StringUtil.equals(currentProperty.getMemberName(), typeMember.getMemberName())) {
      JSType type1 = currentProperty.getType();
      JSType type2 = typeMember.getType();
      DialectOptionHolder holder = sourceElement == null ? null : DialectDetector.dialectOfElement(sourceElement);
      final JSType typeToUse = (JSType)ObjectUtils.coalesce(commonType, type1);
      commonType = getCommonTypeWithDialect(holder, typeToUse, type2);
    }
    return commonType;
  }
}
