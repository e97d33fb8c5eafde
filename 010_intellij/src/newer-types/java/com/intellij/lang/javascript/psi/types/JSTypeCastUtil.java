/*
 * Decides whether a JavaScript or TypeScript type accepts values of another type, and guards that
 * check against endless recursion on self-referencing types. getTypeIdForComparison turns a type
 * into a string key, and the start/end pair records left/right key pairs in a map kept in the
 * shared ProcessingContext; each start that returns true is followed by an end for the same pair
 * once the nested check is done. isDirectlyAssignableTypeCommon unwraps the right operand in
 * several ways, recurses through isDirectlyAssignableType and falls back to equivalence.
 * compareByExcessProperties rejects fresh object literals with extra properties unless tsconfig or
 * the target shape turns that check off.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSRecordType;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSGenericTypesEvaluator;
import com.intellij.lang.javascript.psi.types.primitives.JSNullType;
import com.intellij.lang.javascript.psi.types.primitives.JSObjectType;
import com.intellij.lang.javascript.psi.types.primitives.JSUndefinedType;
import com.intellij.lang.javascript.psi.types.primitives.TypeScriptNeverJSTypeImpl;
import com.intellij.lang.typescript.resolve.TypeScriptGenericTypesEvaluator;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfig;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigUtil;
import com.intellij.openapi.progress.ProgressIndicatorProvider;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiFile;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeCastUtil {

  /**
   * Strict results are definite answers; NOT_SURE and NO_CACHE carry the same flags and differ
   * only by identity.
   */
  public enum AssignableResult {
    ASSIGNABLE(true, true),
    NOT_ASSIGNABLE(true, false),
    NOT_SURE(false, false),
    NO_CACHE(false, false);

    private final boolean myStrict;
    private final boolean myAssignable;

    AssignableResult(final boolean strict, final boolean assignable) {
      myStrict = strict;
      myAssignable = assignable;
    }

    public boolean isAssignable() {
      return myAssignable;
    }

    public boolean isStrict() {
      return myStrict;
    }
  }

  /**
   * Maps a left type id to the set of right type ids whose comparison is still in progress; the
   * map lives in the ProcessingContext, so it is shared by every nested check that uses that
   * context.
   */
  private static final Key<Map<Object, Set<Object>>> OUR_ALREADY_COMPARED_TYPES_KEY = Key.create("already.compared.types");
  public static final JSRecordType NO_RECORD_TYPE = new JSRecordTypeImpl(JSTypeSource.EMPTY, ContainerUtil.emptyList());

  /**
   * Converts both types to their comparison ids and delegates to the id-based overload.
   */
  public static boolean startRecursiveTypesComparison(@NotNull JSType type1,
                                                      @NotNull JSType type2,
                                                      @NotNull ProcessingContext processingContext) {
    final Object lId = getTypeIdForComparison(type1);
    final Object rId = getTypeIdForComparison(type2);
    return startRecursiveTypesComparison(lId, rId, processingContext);
  }

  /**
   * Builds a key that names a type by its content where possible, so that equal named, composite,
   * indexed or generic types map to the same key; other types fall back to class and hash code.
   */
  public static @NotNull String getTypeIdForComparison(@NotNull JSType type) {
    if (type instanceof JSNamedType) {
      final String typeStringForComparison = getTypeStringForComparison((JSNamedType)type);
      if (type instanceof JSPrimitiveLiteralType) {
        // Literal types append their literal so that two literals of the same base type get
        // different keys.
        return typeStringForComparison + "Literal#" + ((JSPrimitiveLiteralType)type).getLiteral();
      }
      return typeStringForComparison;
    }
    else if (type instanceof JSRecordType) {
      //must be unique
      return "#record#" + type.hashCode();
    }
    else if (type instanceof JSCompositeTypeImpl) {
      final List<JSType> types = ((JSCompositeTypeImpl)type).getTypes();
      final String typeSeparator = ((JSCompositeTypeImpl)type).getTypeSeparator();
      // For example, members with ids "A" and "B" and separator "|" give "#composite#A|B".
      return "#composite#" +
             StringUtil.join(types, (@NotNull Function<JSType, String>)element -> getTypeIdForComparison(element),
                             typeSeparator);
    }
    else if (type instanceof TypeScriptIndexedAccessJSTypeImpl) {
      return "#indexer#" + getTypeIdForComparison(((TypeScriptIndexedAccessJSTypeImpl)type).getOwner()) + "[" +
             getTypeIdForComparison(((TypeScriptIndexedAccessJSTypeImpl)type).getParameterType()) + "]";
    }
    else if (type instanceof JSGenericTypeImpl) {
      // The key is the base type's id, then "#inner#", then the comma-joined ids of the type
      // arguments.
      String desc = "#generic#" +
                    getTypeIdForComparison(((JSGenericTypeImpl)type).getType()) + "#inner#"
                    + StringUtil.join(((JSGenericTypeImpl)type).getArguments(), (@NotNull Function<JSType, String>)element->getTypeIdForComparison(element), ",");
      final Map<String, JSType> outer = ((JSGenericTypeImpl)type).getOuterArguments();
      if (outer == null) return desc;
      // Outer arguments are keyed by their name and the string form of the type value, not by a
      // recursive id.
      return desc + "#outer#" + StringUtil.join(outer.entrySet(), (@NotNull Function<Map.Entry<String, JSType>, String>)entry->entry.getKey() + ":" + entry.getValue(), ",");
    }

    return "#type#" + type.getClass() + "#" + type.hashCode();
  }

  public static void endRecursiveTypesComparison(@NotNull JSType type1,
                                                 @NotNull JSType type2,
                                                 @NotNull ProcessingContext processingContext) {
    Object type1Id = getTypeIdForComparison(type1);
    Object type2Id = getTypeIdForComparison(type2);
    endRecursiveTypesComparison(type1Id, type2Id, processingContext);
  }

  private static @NotNull String getTypeStringForComparison(final JSNamedType type) {
    // The prefix keeps the static side of a named type apart from its instance side: resolved text
    // "Foo" in static context gives "static#Foo", otherwise "Foo".
    return (JSTypeContext.STATIC == type.getTypeContext() ? "static#" : "") + type.getResolvedTypeText();
  }

  /**
   * Returns true when the pair is newly recorded and false when it is already being compared,
   * which callers read as a cycle.
   */
  public static boolean startRecursiveTypesComparison(final @Nullable Object thisTypeId,
                                                      final @Nullable Object elementTypeId,
                                                      final @NotNull ProcessingContext processingContext) {
    // Lets a long recursive comparison be cancelled at each step.
    ProgressIndicatorProvider.checkCanceled();

    Map<Object, Set<Object>> alreadyComparedTypes = processingContext.get(OUR_ALREADY_COMPARED_TYPES_KEY);
    if (alreadyComparedTypes == null) {
      alreadyComparedTypes = new THashMap<>();
      processingContext.put(OUR_ALREADY_COMPARED_TYPES_KEY, alreadyComparedTypes);
    }
    final Set<Object> typesComparedToThis = alreadyComparedTypes.get(thisTypeId);

    if (typesComparedToThis == null) {
      final THashSet<Object> set = new THashSet<>();
      set.add(elementTypeId);
      alreadyComparedTypes.put(thisTypeId, set);
      return true;
    }
    else {
      // Set.add returns false for a duplicate, which signals the cycle.
      return typesComparedToThis.add(elementTypeId);
    }
  }

  /**
   * Removes the pair so later, unrelated comparisons of the same types are not treated as cycles;
   * an empty set is dropped with its key.
   */
  public static void endRecursiveTypesComparison(final Object thisTypeId, final Object elementTypeId, final @NotNull ProcessingContext processingContext) {
    final Map<Object, Set<Object>> alreadyComparedTypes = processingContext.get(OUR_ALREADY_COMPARED_TYPES_KEY);
    if (alreadyComparedTypes != null) {
      final Set<Object> elementQNames = alreadyComparedTypes.get(thisTypeId);
      if (elementQNames != null) {
        elementQNames.remove(elementTypeId);
        if (elementQNames.isEmpty()) alreadyComparedTypes.remove(thisTypeId);
      }
    }
  }

  /**
   * Returns a strict result when a rule decides, and NOT_SURE when only the final equivalence test
   * failed, leaving the caller free to apply its own rules.
   */
  public static @NotNull AssignableResult isDirectlyAssignableTypeCommon(@NotNull final JSType thisOperand, @NotNull final JSType rOperand,
                                                                         @Nullable ProcessingContext processingContext) {
    if (rOperand instanceof JSUndefinedType) {
      // allow assigning undefined value to any thing but not thing to undefined var
      return AssignableResult.ASSIGNABLE;
    }
    // A constrained generic parameter is checked through its constraint; an unconstrained one is
    // asked the reverse question, so the parameter can take the left type.
    if (rOperand instanceof JSGenericParameterImpl) {
      final JSType type = ((JSGenericParameterImpl)rOperand).getConstraintType();
      if (type != null) {
        return toStrictAssignable(thisOperand.isDirectlyAssignableType(type, processingContext));
      } else {
        // left is real type, should check inferred type
        return toStrictAssignable(rOperand.isDirectlyAssignableType(thisOperand, processingContext));
      }
    }

    // Decorations are stripped and the undecorated type is compared.
    if (rOperand instanceof JSDecoratedTypeImpl && !((JSDecoratedTypeImpl)rOperand).getDecorations().isEmpty()) {
      return toStrictAssignable(thisOperand.isDirectlyAssignableType(((JSDecoratedTypeImpl)rOperand).getType(), processingContext));
    }

    if (rOperand instanceof JSUnionOrIntersectionType) {
      final JSUnionOrIntersectionType compositeType = (JSUnionOrIntersectionType)rOperand;
      final boolean isIntersection = compositeType instanceof JSIntersectionTypeImpl;
      final boolean isStrictContext = isStrictTypeScriptUnionType(compositeType);
      // In a strict TypeScript union every member must be assignable; otherwise, and for
      // intersections, one member is enough.
      final boolean result = checkAssignableComposite(thisOperand, compositeType, processingContext, !isIntersection && isStrictContext);
      // Only a failed strict check falls through to the later rules. For example, assigning a
      // strict union of string and number to string fails on number and continues below instead of
      // returning NOT_ASSIGNABLE.
      if (result || !isStrictContext) {
        return toStrictAssignable(result);
      }
    }
    else if (rOperand instanceof JSTypeImpl) {
      final JSTypeImpl jsType = (JSTypeImpl)rOperand;

      // Typedef lookup and the recursion guard both need a context, so one is created here and
      // passed down to the nested checks.
      if (processingContext == null) processingContext = new ProcessingContext();
      final JSType typedefValue = jsType.getTypedef(null, processingContext);

      if (typedefValue != null) {
        // A pair that is already being compared is a cycle and is answered ASSIGNABLE instead of
        // recursing again.
        if (!startRecursiveTypesComparison(thisOperand, jsType, processingContext)) {
          return AssignableResult.ASSIGNABLE;
        }
        else {
          final AssignableResult result = toStrictAssignable(thisOperand.isDirectlyAssignableType(typedefValue, processingContext));
          // The pair is released only after the nested check, so siblings later in the same walk
          // can compare it again.
          endRecursiveTypesComparison(thisOperand, jsType, processingContext);
          return result;
        }
      }
    }
    else if (rOperand instanceof JSGenericTypeImpl) {
      final JSType type = ((JSGenericTypeImpl)rOperand).getType();
      // A generic whose base is a typedef is compared in its substituted form; when substitute
      // returns the same instance this branch gives no answer and checking continues.
      if (type instanceof JSTypeImpl && ((JSTypeImpl)type).getTypedef(null, processingContext) != null) {
        JSType substitutedType = rOperand.substitute();
        if (substitutedType != rOperand) {
          return toStrictAssignable(thisOperand.isDirectlyAssignableType(substitutedType, processingContext));
        }
      }
    }

    // These types are resolved by substitute; when substitution changes the type, the result is
    // compared under the same cycle guard as typedefs.
    if (rOperand instanceof JSIterableComponentTypeImpl ||
        rOperand instanceof TypeScriptGenericThisTypeImpl ||
        rOperand instanceof TypeScriptTypePredicateTypeImpl ||
        rOperand instanceof JSEvaluableType ||
        rOperand instanceof TypeScriptTypeOperatorJSTypeImpl ||
        rOperand instanceof TypeScriptMappedJSTypeImpl ||
        rOperand instanceof JSCompositeTypeBaseImpl 
        ) {
      final JSType type = rOperand.substitute();
      if (type != rOperand) {
        if (processingContext == null) processingContext = new ProcessingContext();
        if (!startRecursiveTypesComparison(thisOperand, rOperand, processingContext)) {
          return AssignableResult.ASSIGNABLE;
        }
        else {
          final AssignableResult result = toStrictAssignable(thisOperand.isDirectlyAssignableType(type, processingContext));
          endRecursiveTypesComparison(thisOperand, rOperand, processingContext);
          return result;
        }
      }
      else {
        if (rOperand instanceof TypeScriptMappedJSTypeImpl) {
          final JSType paramType = ((TypeScriptMappedJSTypeImpl)rOperand).getParameterType();
          // A mapped type that is still unresolved and ranges over a keyof-like parameter is
          // checked member by member: the left type indexed by the mapped parameter must accept
          // the mapped result type.
          if (isTypeOperatorLikeType(paramType)) {
            final String parameterName = ((TypeScriptMappedJSTypeImpl)rOperand).getParameterName();
            if (parameterName != null) {
              final TypeScriptIndexedAccessJSTypeImpl indexType =
                new TypeScriptIndexedAccessJSTypeImpl(thisOperand, JSNamedType
                  .createType(parameterName, rOperand.getSource(), JSTypeContext.INSTANCE), rOperand.getSource());
              if (indexType.isDirectlyAssignableType(((TypeScriptMappedJSTypeImpl)rOperand).getResultType(), processingContext)) {
                // During generic inference, assigning the parameter to keyof of the left type
                // records the inferred key set; the boolean result is ignored.
                if (JSGenericTypesEvaluator.isGenericProcessingInProgress(processingContext) && paramType instanceof JSGenericParameterImpl) {
                  TypeScriptTypeOperatorJSTypeImpl keyofType = new TypeScriptTypeOperatorJSTypeImpl(thisOperand, thisOperand.getSource());
                  keyofType.isDirectlyAssignableType(paramType, processingContext); // infer keyof
                }

                return AssignableResult.ASSIGNABLE;
              }
            }
          }
        }
        // no substitute yet
        if (rOperand instanceof JSEvaluableType) {
          return AssignableResult.ASSIGNABLE;
        }
      }
    }

    // When no rule applied, only equivalent types are known to be assignable.
    return thisOperand.isEquivalentTo(rOperand, processingContext) ? AssignableResult.ASSIGNABLE : AssignableResult.NOT_SURE;
  }

  @Contract("null -> false")
  public static boolean isTypeOperatorLikeType(@Nullable JSType paramType) {
    // True for a type operator such as keyof, or for a generic parameter constrained by one.
    return paramType instanceof TypeScriptTypeOperatorJSTypeImpl ||
           (paramType instanceof JSGenericParameterImpl && ((JSGenericParameterImpl)paramType).getConstraintType() instanceof TypeScriptTypeOperatorJSTypeImpl);
  }

  /**
   * any, never and require-call types accept and match everything; null and undefined do so only
   * outside a JavaScript context.
   */
  public static boolean isAlwaysAssignableType(@NotNull final JSType type, final boolean isJavaScriptContext) {
    if (type instanceof JSAnyType ||
        type instanceof TypeScriptNeverJSTypeImpl ||
        type instanceof JSRequireCallExpressionType) {
      return true;
    }
    if ((type instanceof JSNullType || type instanceof JSUndefinedType) && !isJavaScriptContext) {
      return true;
    }

    return false;
  }

  public static boolean isAlwaysAssignableType(@NotNull final JSType type) {
    // The context comes from whether the type's own source is JavaScript.
    return isAlwaysAssignableType(type, type.getSource().isJavaScript());
  }

  /**
   * A union is strict only in a strict-mode TypeScript source and only if no member is any; the
   * assert requires a JSTypeBaseImpl.
   */
  public static boolean isStrictTypeScriptUnionType(@NotNull JSUnionOrIntersectionType rOperand) {
    assert rOperand instanceof JSTypeBaseImpl;
    final JSTypeBaseImpl baseType = (JSTypeBaseImpl)rOperand;
    //by default union types are loose
    if (!baseType.isTypeScript() || !baseType.getSource().isStrict()) {
      return false;
    }
    for (JSType type : rOperand.getTypes()) {
      if (type instanceof JSAnyType) {
        return false;
      }
    }
    return true;
  }

  public static AssignableResult toStrictAssignable(boolean value) {
    return value ? AssignableResult.ASSIGNABLE : AssignableResult.NOT_ASSIGNABLE;
  }

  @Nullable
  public static JSRecordType buildWithAppliedGenericArguments(@NotNull JSClass jsClass,
                                                              @NotNull JSGenericTypeImpl type) {
    // Returns null when the class cannot own type parameters, or when it has neither a type
    // parameter list nor outer arguments to apply.
    if (jsClass instanceof TypeScriptTypeParameterListOwner) {
      final TypeScriptTypeParameterListOwner owner = (TypeScriptTypeParameterListOwner)jsClass;
      if (owner.getTypeParameterList() != null ||
          type.getOuterArguments() != null) {
        final Map<String, JSType> genericArgumentsMap = TypeScriptGenericTypesEvaluator.getSubstitutorForTypeArguments(owner, type);
        final JSType baseType = type.getType();
        // A static named base type selects the record of the class's static side.
        final boolean isStatic = baseType instanceof JSNamedType && ((JSNamedType)baseType).isStaticOrInstance() == JSContext.STATIC;
        final JSRecordType recordType = TypeScriptTypeParser.buildTypeFromClass(jsClass, isStatic);
        // The record built from the class has the argument map substituted into its members.
        return ((JSRecordType)JSTypeUtils.applyGenericArguments(recordType, genericArgumentsMap));
      }
    }
    return null;
  }

  /**
   * With needCheckAllTypes, the first failing member gives false; without it, the first passing
   * member gives true.
   */
  public static boolean checkAssignableComposite(@NotNull JSType thisOperand,
                                                 @NotNull JSUnionOrIntersectionType rOperand,
                                                 @Nullable ProcessingContext processingContext,
                                                 boolean needCheckAllTypes) {
    for (JSType jsType : rOperand.getTypes()) {
      boolean result = thisOperand.isDirectlyAssignableType(jsType, processingContext);
      if (needCheckAllTypes) {
        if (!result) return false;
      }
      else {
        if (result) return true;
      }
    }
    // When the loop finishes, all members passed or none did; an empty member list gives true in
    // all-mode and false in any-mode.
    return needCheckAllTypes;
  }

  /**
   * Returns true when the literal has no property beyond the target's own and those of Object. For
   * example, target {a} and literal {a, b} leave b, so the result is false.
   */
  public static boolean compareByExcessProperties(@NotNull JSTypeBaseImpl ownType,
                                                  @NotNull JSFreshObjectLiteralType otherType) {
    if (ownType instanceof JSObjectType ||
        excessPropertyChecksDisabled(ownType)) {
      return true;
    }
    else {
      final JSRecordType ownTypeAsRecord = ownType.asRecordType();
      // Targets with indexers or with no properties accept any extra property.
      if (!shouldCheckForExcessProperties(ownTypeAsRecord)) {
        return true;
      }
      else if (ownType instanceof JSUnionOrIntersectionType) {
        if (!shouldCheckCompositeTypeForExcessProperties(((JSUnionOrIntersectionType)ownType))) {
          return true;
        }
      }
      // Properties found on Object's record are never reported as excess.
      final JSType objectType = JSNamedType.createType("Object", otherType.getSource(), JSContext.INSTANCE);
      final Set<String> otherProps = ContainerUtil.newHashSet(otherType.getPropertyNames());

      otherProps.removeAll(ownTypeAsRecord.getPropertyNames());
      otherProps.removeAll(objectType.asRecordType().getPropertyNames());
      return otherProps.size() == 0;
    }
  }

  /**
   * Walks the expanded member types and stops at the first plain object type, indexer record or
   * empty record, any of which turns the check off.
   */
  private static boolean shouldCheckCompositeTypeForExcessProperties(@Nullable final JSUnionOrIntersectionType type) {
    final Ref<Boolean> shouldCheck = Ref.create(true);
    JSTypeUtils.processExpandedType(t -> {
      if (t instanceof JSObjectType) {
        shouldCheck.set(false);
        return false;
      }
      else {
        final JSRecordType recordType = t.asRecordType();
        if (!shouldCheckForExcessProperties(recordType)) {
          shouldCheck.set(false);
          return false;
        }
      }
      return true;
    }, type);
    return shouldCheck.get();
  }

  private static boolean shouldCheckForExcessProperties(@NotNull JSRecordType recordType) {
    // True only when the record has no indexer and at least one property.
    return !recordType.hasIndexers() && recordType.getPropertyNames().size() > 0;
  }


  /**
   * Reads suppressExcessPropertyChecks from the tsconfig that applies to the type's source file; a
   * missing or invalid file, or no config, leaves checks on.
   */
  private static boolean excessPropertyChecksDisabled(@NotNull final JSTypeBaseImpl type) {
    final PsiFile scope = type.getSource().getScope();
    if (scope != null && scope.isValid()) {
      final TypeScriptConfig config = TypeScriptConfigUtil.getConfigForPsiFile(scope);
      return config != null && config.suppressExcessPropertyChecks();
    }
    return false;
  }
}
