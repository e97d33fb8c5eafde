/*
 * Models a structural object type as an ordered list of members (properties, call signatures and
 * index signatures) plus a map from property name to signature, and decides whether another type
 * can be assigned to it. The constructor folds repeated property names into the slot of their
 * first appearance, merging function-typed repeats into a composite signature. Assignability first
 * turns function, named, generic and array types into record form, then matches each member of
 * this record against the other record's members. A ProcessingContext is passed through the whole
 * recursion; it carries the subtyping flag and the call-environment flag, and it guards against
 * endless recursive comparisons.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.lang.javascript.psi.JSRecordType;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.types.primitives.JSNumberType;
import com.intellij.lang.javascript.psi.types.primitives.JSObjectType;
import com.intellij.lang.javascript.psi.types.primitives.JSStringType;
import com.intellij.lang.javascript.psi.types.primitives.JSUndefinedType;
import com.intellij.lang.javascript.psi.types.primitives.JSVoidType;
import com.intellij.lang.javascript.psi.types.recordImpl.CallSignatureCommonImpl;
import com.intellij.lang.javascript.psi.types.recordImpl.IndexSignatureCommonImpl;
import com.intellij.lang.javascript.psi.types.recordImpl.PropertySignatureCommonImpl;
import com.intellij.lang.javascript.settings.JSSymbolPresentationProvider;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashMap;
import gnu.trove.TObjectIntHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSRecordTypeImpl extends JSTypeBaseImpl implements JSRecordType, JSType.CompositeStructure {
  /**
   * Members in order of first appearance, with duplicate property names already merged in place;
   * wrapped as unmodifiable at the end of the constructor.
   */
  @NotNull
  private final List<TypeMember> myAllTypeMembers;
  /**
   * Keys are exactly the distinct property names; each value is the same object that sits in
   * myAllTypeMembers for that name.
   */
  @NotNull private final Map<String, PropertySignature> myProperties;
  /**
   * True only when there is at least one member and every member is an optional property, e.g.
   * {a?: X, b?: Y}.
   */
  private final boolean myIsWeakType;
  private final boolean myHasIndexers;
  /**
   * Set when merging a duplicate name produced a new signature; getMembersWithNewSource skips its
   * copy loop when this is false.
   */
  private final boolean myHasOverloadedProps;

  /**
   * Defaults to stripping object-literal freshness from property types.
   */
  public JSRecordTypeImpl(@NotNull JSTypeSource source, @NotNull List<TypeMember> typeMembers) {
    this(source, typeMembers, true);
  }

  public JSRecordTypeImpl(@NotNull JSTypeSource source, @NotNull List<TypeMember> typeMembers, boolean changeFreshness) {
    super(source);
    Map<String, PropertySignature> properties = ContainerUtil.newTroveMap();
    List<TypeMember> allTypeMembers = ContainerUtil.newArrayListWithCapacity(typeMembers.size());
    // Maps each property name to its index in allTypeMembers, so a later duplicate can replace
    // that slot instead of being appended.
    TObjectIntHashMap<String> trove = new TObjectIntHashMap<>();
    boolean isWeakType = true;
    boolean hasIndexers = false;
    boolean hasOverloadedProps = false;
    // Index of the last appended member. The new property's slot is stored as idx + 1 before the
    // increment, e.g. members [a, call(), a] put a at 0 and the call at 1, and the second a is
    // merged into slot 0, leaving two members.
    int idx = -1;
    for (TypeMember signature : typeMembers) {
      if (signature instanceof PropertySignature) {
        PropertySignature propertySignature = (PropertySignature)signature;
        if (changeFreshness) {
          // The loop variable is reassigned too, so the stripped signature is the one appended
          // below.
          signature = propertySignature = removePropertyTypeFreshness(propertySignature);
        }
        // A single required property is enough to make the type non-weak.
        if (!propertySignature.isOptional()) {
          isWeakType = false;
        }
        final String memberName = propertySignature.getMemberName();
        final PropertySignature existing = properties.get(memberName);
        if (existing != null) {
          PropertySignature signature1 = mergeSignatures(memberName, propertySignature, existing, source);
          final int existingIdx = trove.get(memberName);
          allTypeMembers.set(existingIdx, signature1);
          properties.put(memberName, signature1);
          // mergeSignatures returns the existing object unchanged when neither side is
          // function-typed, so only a new object counts as an overload.
          if (signature1 != existing) hasOverloadedProps = true;
          // Skips the append so the duplicate does not take a second slot and idx stays aligned
          // with the list.
          continue;
        }
        else {
          properties.put(memberName, propertySignature);
          trove.put(memberName, idx + 1);
        }
      }
      else {
        if (signature instanceof IndexSignature) {
          hasIndexers = true;
        }
        // Call and index signatures also make the type non-weak, because a weak type may hold only
        // optional properties.
        isWeakType = false;
      }


      idx++;
      allTypeMembers.add(signature);
    }
    myHasIndexers = hasIndexers;
    // An empty member list leaves the flag true in the loop, so emptiness is excluded here.
    myIsWeakType = isWeakType && !allTypeMembers.isEmpty();
    myAllTypeMembers = Collections.unmodifiableList(allTypeMembers);
    myProperties = Collections.unmodifiableMap(properties);
    myHasOverloadedProps = hasOverloadedProps;
  }

  /**
   * Combines two signatures with the same name. The result is optional only if both are optional.
   * An existing composite absorbs the new one, and a new composite absorbs the existing one. A
   * function-typed existing signature becomes a composite of [existing, new]. Otherwise the
   * first-seen signature is kept and the new one is dropped.
   */
  private static @NotNull PropertySignature mergeSignatures(@NotNull String memberName,
                                                            @NotNull final PropertySignature newSignature,
                                                            @NotNull PropertySignature signature,
                                                            @NotNull JSTypeSource source) {
    boolean optional = newSignature.isOptional() && signature.isOptional();
    // check if existing signature is composed
    if (signature instanceof JSCompositeFunctionPropertySignatureImpl) {
      return addPropertyToCompositeFunctions(memberName, (JSCompositeFunctionPropertySignatureImpl)signature, newSignature, source, optional);
    }
    if (newSignature instanceof JSCompositeFunctionPropertySignatureImpl) {
      return addPropertyToCompositeFunctions(memberName, (JSCompositeFunctionPropertySignatureImpl)newSignature, signature, source, optional);
    }
    // Only the existing signature's type is checked here; the new one is added to the composite
    // whatever its type.
    if (signature.getType() instanceof JSFunctionTypeImpl) {
      return new JSCompositeFunctionPropertySignatureImpl(memberName, ContainerUtil.newArrayList(signature, newSignature), optional, source);
    }
    return signature;
  }

  /**
   * Builds a new composite instead of changing the old one: the old composite's members come
   * first, then the new property, with its members flattened when it is itself a composite.
   */
  private static @NotNull PropertySignature addPropertyToCompositeFunctions(
    @NotNull String name,
    @NotNull JSCompositeFunctionPropertySignatureImpl composite,
    @NotNull PropertySignature newProperty,
    @NotNull JSTypeSource source,
    boolean optional) {
    List<PropertySignature> members = composite.getMembers();
    List<PropertySignature> newMembers = ContainerUtil.newArrayListWithCapacity(members.size() + 1);
    newMembers.addAll(members);
    if (newProperty instanceof JSCompositeFunctionPropertySignatureImpl) {
      //noinspection ConstantConditions
      newMembers.addAll(((JSCompositeFunctionPropertySignatureImpl)newProperty).getMembers());
    }
    else {
      newMembers.add(newProperty);
    }
    return new JSCompositeFunctionPropertySignatureImpl(
      name,
      newMembers,
      optional,
      source
    );
  }

  /**
   * Only properties whose type is a fresh object literal are rebuilt, keeping the name,
   * optionality and member source. All others are returned as the same object.
   */
  private static @NotNull PropertySignature removePropertyTypeFreshness(@NotNull PropertySignature propertySignature) {
    JSType type = propertySignature.getType();
    if (!(type instanceof JSFreshObjectLiteralType)) return propertySignature;

    return new PropertySignatureImpl(propertySignature.getMemberName(), ((JSFreshObjectLiteralType)type).removeFreshness(),
                                     propertySignature.isOptional(), propertySignature.getMemberSource());
  }

  /**
   * Joins the member presentations inside braces. TypeScript in CODE format uses "; " between
   * members, and every other case uses ", ". With no members the result is "{}".
   */
  @Override
  public @NotNull String getTypeText(final TypeTextFormat format) {
    StringBuilder builder = new StringBuilder("{");
    // Empty before the first member, so no separator leads the text.
    String sep = "";
    boolean schemaFormat = (format == TypeTextFormat.CODE && isTypeScript());
    String separator = schemaFormat ? "; " : ", ";
    String typeSep = getTypeSeparator(format, ": ");
    char quote = getQuote(format);
    for (TypeMember member : myAllTypeMembers) {
      builder.append(sep);
      member.appendMemberPresentation(format, builder, typeSep, quote);
      sep = separator;
    }

    builder.append("}");
    return builder.toString();
  }

  /**
   * The SERIALIZED format always uses a double quote. Other formats take the first character of
   * the default quote for the source element.
   */
  protected char getQuote(@NotNull TypeTextFormat format) {
    if (format == TypeTextFormat.SERIALIZED) return '"';
    final String quote = JSSymbolPresentationProvider.getDefaultQuote(getSource().getSourceElement());
    return quote.charAt(0);
  }

  /**
   * Function, named and generic types are substituted first. If substitution changes the type, the
   * substituted type is compared recursively under a recursion guard. Arrays are compared through
   * their generic form. Records go to the member-by-member check, and any JSObjectType is
   * accepted. Everything else falls back to the base implementation.
   */
  @Override
  protected boolean isDirectlyAssignableTypeImpl(final @NotNull JSType type, final @Nullable ProcessingContext context) {
    JSType substituted = type;
    if (canSubstitute(type)) {
      substituted = type.substitute();
      if (type != substituted) {
        ProcessingContext ctx = context;
        if (context == null) {
          // A context is needed so the recursion guard has somewhere to record the pair being
          // compared.
          ctx = new ProcessingContext();
        }

        // When this pair is already being compared further up the stack, the start call returns
        // false and the answer is true, which breaks cycles in recursive types.
        if (JSTypeCastUtil.startRecursiveTypesComparison(this, type, ctx)) {
          final boolean result = isDirectlyAssignableType(substituted, ctx);
          // Unmarks the pair after the check so later, independent comparisons of the same pair
          // are not short-circuited.
          JSTypeCastUtil.endRecursiveTypesComparison(this, type, ctx);
          return result;
        }
        else {
          return true;
        }
      }

      // Substitution left the type as it was, so the record form is tried instead.
      substituted = convertToRecordTypeIfPossible(substituted);
    }

    if (substituted instanceof JSArrayType) {
      substituted = convertToRecordTypeIfPossible(((JSArrayType)substituted).asGenericType());
    }
    if (substituted instanceof JSRecordType) {
      return isDirectlyAssignableRecordType((JSRecordType)substituted, context);
    }
    if (substituted instanceof JSObjectType) {
      return true;
    }

    return super.isDirectlyAssignableTypeImpl(substituted, context);
  }

  /**
   * NO_RECORD_TYPE is the marker for having no record form; the original type is kept in that
   * case.
   */
  private static @NotNull JSType convertToRecordTypeIfPossible(@NotNull JSType substitute) {
    final JSRecordType r = substitute.asRecordType();
    return r == JSTypeCastUtil.NO_RECORD_TYPE ? substitute : r;
  }

  /**
   * Protected so subclasses can change which types are substituted before comparison.
   */
  protected boolean canSubstitute(@NotNull JSType substitute) {
    return substitute instanceof JSFunctionTypeImpl || (substitute instanceof JSNamedType || substitute instanceof JSGenericTypeImpl);
  }

  /**
   * True when the other record comes from a TypeScript interface named "Object"; such a record is
   * exempt from the weak-type check.
   */
  private static boolean isObject(@NotNull JSRecordType recordType) {
    final PsiElement element = recordType.getSource().getSourceElement();
    return element instanceof TypeScriptInterface && "Object".equals(((TypeScriptInterface)element).getName());
  }

  /**
   * Works in two passes. The first pass sorts the other record's members: properties are grouped
   * by name into lists, call signatures are collected, and the last string and last numeric index
   * signatures are kept. The second pass requires each member of this record to be satisfied by
   * those groups.
   */
  private boolean isDirectlyAssignableRecordType(@NotNull final JSRecordType recType, @Nullable ProcessingContext context) {
    Map<String, List<PropertySignature>> recTypeProperties = new THashMap<>(recType.getTypeMembers().size());
    List<CallSignature> callSignatures = null;
    IndexSignature stringIndexSignature = null;
    IndexSignature numericIndexSignature = null;

    int memberCount = 0;

    for (TypeMember typeMember : recType.getTypeMembers()) {
      memberCount++;
      if (typeMember instanceof CallSignature) {
        if (callSignatures == null) {
          callSignatures = ContainerUtil.newSmartList();
        }

        callSignatures.add((CallSignature)typeMember);
      } else if (typeMember instanceof IndexSignature) {
          // A later index signature of the same kind overwrites an earlier one; UNKNOWN kinds are
          // ignored.
          switch (((IndexSignature)typeMember).getIndexSignatureKind()) {
            case STRING:
              stringIndexSignature = (IndexSignature)typeMember;
              break;
            case NUMERIC:
              numericIndexSignature = (IndexSignature)typeMember;
              break;
            case UNKNOWN:
            default:
              break;
          }
      } else if (typeMember instanceof PropertySignature){
        addPropertyToMap(recTypeProperties, (PropertySignature)typeMember);
      }
    }

    // A weak target must share at least one property name with a non-empty source. For example,
    // target {a?, b?} with source {c} gives an empty intersection and false, while an empty source
    // {} passes.
    if (myIsWeakType && memberCount > 0 && !isObject(recType)) {
      Set<String> existingNames = ContainerUtil.newHashSet(myProperties.keySet());
      existingNames.retainAll(recTypeProperties.keySet());
      if (existingNames.size() == 0) return false;
    }

    boolean subtyping = context != null && context.get(JSTypeComparingCache.SUBTYPING_CONTEXT) != null;

    // Under subtyping the source may not carry extra property names. For example, target {a} and
    // source {a, b} leave b behind, so the result is false.
    if (subtyping) {
      Set<String> existingNames = myProperties.keySet();
      Set<String> allRecordProperties = ContainerUtil.newHashSet(recType.getPropertyNames());
      allRecordProperties.removeAll(existingNames);

      if (allRecordProperties.size() > 0) return false;
    }

    JSTypeSource source = recType.getSource();
    JSRecordType functionRecord = null;
    JSType undefinedType = null;
    for (TypeMember typeMember : getTypeMembers()) {
      if (typeMember instanceof PropertySignature) {
        final String propName = ((PropertySignature)typeMember).getMemberName();
        List<PropertySignature> recordPropertyTypes = recTypeProperties.get(propName);
        // A required property is missing from the source; the two exemptions below may still allow
        // it.
        if (recordPropertyTypes == null && !((PropertySignature)typeMember).isOptional()) {
          // In JS sources a missing property is tolerated when it has no type or the undefined
          // type accepts its type.
          if (source.getLanguage() == JSTypeSource.SourceLanguage.JS) {
            // Created lazily and reused for every missing property.
            if (undefinedType == null) undefinedType = new JSUndefinedType(source);
            if (isUndefinedProperty((PropertySignature)typeMember, undefinedType, context)) {
              continue;
            }
          }
          // A callable source may supply the missing property through the members of the function
          // interface.
          if (callSignatures != null) {
            if (functionRecord == null) {
              //noinspection ConstantConditions
              functionRecord = TypeScriptUtil.getFunctionTypeMembers(getSource().getSourceElement());
            }
            if (functionRecord != null &&
                checkFunctionInterfaceProperties(context, functionRecord, typeMember)) {
              continue;
            }
          }
          return false;
        }
        // A property that is present passes if at least one of the source's same-named signatures
        // fits.
        if (recordPropertyTypes != null &&
            !checkPropertySignaturesAssignable((PropertySignature)typeMember, recordPropertyTypes, context)) return false;
      } else if (typeMember instanceof CallSignature) {
        // A call signature in the target needs the source to have at least one call signature.
        if (callSignatures == null) {
          return false;
        }
        if (!checkCallSignaturesAssignable((CallSignature)typeMember, callSignatures, context)) return false;
      } else if (typeMember instanceof IndexSignature){
        // A string indexer passes when the source has no string indexer or its member type fits. A
        // numeric indexer passes when the source has no numeric indexer, when that indexer's type
        // fits, or else when the source's string indexer type fits.
        switch (((IndexSignature)typeMember).getIndexSignatureKind()) {
          case STRING:
            JSType memberType = ((IndexSignature)typeMember).getMemberType();
            if (stringIndexSignature != null && !memberType.isDirectlyAssignableType(stringIndexSignature.getMemberType(), context)) return false;
            break;
          case NUMERIC:
            JSType memType = ((IndexSignature)typeMember).getMemberType();
            if (numericIndexSignature == null || memType.isDirectlyAssignableType(numericIndexSignature.getMemberType(), context)) break;
            if (stringIndexSignature != null && memType.isDirectlyAssignableType(stringIndexSignature.getMemberType(), context)) break;
            return false;
          case UNKNOWN:
          default:
            break;
        }
      }
    }
    return true;
  }

  /**
   * Stops at the first fitting candidate; an empty list gives false.
   */
  private boolean checkPropertySignaturesAssignable(@NotNull PropertySignature propertySignature,
                                                    @NotNull List<PropertySignature> recordPropertyTypes,
                                                    @Nullable ProcessingContext context) {
    final JSType type = propertySignature.getType();
    boolean found = false;
    for (PropertySignature t : recordPropertyTypes) {
      found = checkPropertySignatureAssignable(propertySignature, type, t, context);
      if (found) break;
    }
    return found;
  }

  private static boolean isUndefinedProperty(@NotNull PropertySignature typeMember,
                                             @NotNull JSType undefinedType, @Nullable ProcessingContext context) {
    JSType propertyType = typeMember.getType();
    return propertyType == null || undefinedType.isDirectlyAssignableType(propertyType, context);
  }
  
  /**
   * Signatures that are equivalent without resolving always pass. Otherwise the check is skipped
   * when either type is null or, in TypeScript, comes from a non-strict source. In all other cases
   * the source property type must be assignable to this property's type.
   */
  private boolean checkPropertySignatureAssignable(@NotNull PropertySignature signature,
                                                   @Nullable JSType type, @NotNull PropertySignature t, @Nullable ProcessingContext context) {
    if (signature.isEquivalentTo(t, false)) {
      return true;
    }
    else {
      JSType recordPropertyType = t.getType();
      if (skipTypeChecking(type) || skipTypeChecking(recordPropertyType)) {
        return true;
      }
      else if (!type.isDirectlyAssignableType(recordPropertyType, context)) {
        return false;
      }
    }
    return true;
  }

  private boolean checkCallSignaturesAssignable(@NotNull final CallSignature callSignature,
                                                @NotNull List<CallSignature> callSignatures,
                                                @Nullable ProcessingContext context) {
    for (CallSignature recordCallSignature : callSignatures) {
      callSignature.isEquivalentTo(recordCallSignature, false);
    }

    // Looks for a source signature with the same construct ("new") flag whose arguments fit. Its
    // return type must also fit, unless the expected return type is missing or void.
    for (TypeMember recordCallSignature : callSignatures) {
      if (callSignature.hasNew() == ((CallSignature)recordCallSignature).hasNew()) {
        JSFunctionTypeImpl signatureFunctionType = (JSFunctionTypeImpl)callSignature.getFunctionType();
        JSType expectedReturnType = signatureFunctionType.getReturnType();

        JSFunctionTypeImpl recordFunctionType = (JSFunctionTypeImpl)((CallSignature)recordCallSignature).getFunctionType();
        JSType actualReturnType = recordFunctionType.getReturnType();

        if (checkFunctionsArguments(context, signatureFunctionType, recordFunctionType)) {
          if (expectedReturnType != null && !(expectedReturnType instanceof JSVoidType)) {
            boolean wasInArgumentAssignment = false;
            // CALL_ENV_KEY is set to TRUE only while the return types are compared, then restored:
            // put back as TRUE or cleared with null, according to its earlier value.
            if (context != null) {
              wasInArgumentAssignment = context.get(JSGenericParameterImpl.CALL_ENV_KEY) == Boolean.TRUE;
              context.put(JSGenericParameterImpl.CALL_ENV_KEY, Boolean.TRUE);
            }
            boolean directlyAssignableType = expectedReturnType.isDirectlyAssignableType(actualReturnType, context);
            if (context != null) {
              context.put(JSGenericParameterImpl.CALL_ENV_KEY, wasInArgumentAssignment ? Boolean.TRUE : null);
            }
            if (directlyAssignableType) {
              return true;
            }
            // Return types did not fit, so the next source signature is tried instead of failing
            // at once.
            continue;
          }
          return true;
        }
      }
    }

    return false;
  }

  /**
   * The two flags depend on the language: the first is on outside TypeScript and the second is on
   * in TypeScript.
   */
  private boolean checkFunctionsArguments(@Nullable ProcessingContext context, JSFunctionTypeImpl signatureFunctionType,
                                          JSFunctionTypeImpl recordFunctionType) {
    return JSTypeUtils.areArgumentsAssignable(signatureFunctionType.getParameters(), recordFunctionType.getParameters(), context, true,
                                              !isTypeScript(), isTypeScript());
  }

  /**
   * The missing member counts as supplied when a function-interface member has an equivalent
   * source element, or is itself equivalent after resolving. Failing that, when a property with
   * the same name exists, the two properties are compared as one-member records.
   */
  private boolean checkFunctionInterfaceProperties(@Nullable ProcessingContext context,
                                                   @NotNull JSRecordType functionRecord,
                                                   @NotNull final TypeMember typeMember) {
    boolean exists = false;
    PropertySignature intersection = null;
    for (TypeMember member : functionRecord.getTypeMembers()) {
      final MemberSource source = member.getMemberSource();
      final PsiElement memberSource = source.getSingleElement();
      final MemberSource typeMemberSource = typeMember.getMemberSource();
      // && binds tighter than ||, so the element test needs a non-null source element, while the
      // equivalence test always runs.
      if (memberSource != null && memberSource.isEquivalentTo(typeMemberSource.getSingleElement()) ||
          typeMember.isEquivalentTo(member, true)){
        exists = true;
        break;
      }
      if (member instanceof PropertySignature &&
          (((PropertySignature)typeMember).getMemberName()).equals(((PropertySignature)member).getMemberName())) {
        // If several members share the name, the last one found is used.
        intersection =(PropertySignature)member;
      }
    }
    if (!exists && intersection != null) {
      // compare the single property against the same-named property of the function interface
      final JSRecordTypeImpl thisRecord =
        new JSRecordTypeImpl(getSource(), ContainerUtil.createMaybeSingletonList(typeMember));
      final JSRecordType recordPropertyType =
        new JSRecordTypeImpl(functionRecord.getSource(), ContainerUtil.createMaybeSingletonList(intersection));
      // Recurses into the full record check, so optionality and the JS undefined exemption also
      // apply to the single pair.
      exists = thisRecord.isDirectlyAssignableRecordType(recordPropertyType, context);
    }
    return exists;
  }

  /**
   * Groups properties by name; a smart list keeps the usual single-entry case small.
   */
  private static void addPropertyToMap(Map<String, List<PropertySignature>> recTypeProperties,
                                       PropertySignature typeMember) {
    final String name = typeMember.getMemberName();
    List<PropertySignature> types = recTypeProperties.get(name);
    if (types != null) {
      types.add(typeMember);
    }
    else {
      recTypeProperties.put(name, ContainerUtil.newSmartList(typeMember));
    }
  }

  /**
   * Compares members by position, so the same members in a different order are not equivalent. The
   * other record's member is the receiver of each equivalence call.
   */
  @Override
  public boolean isEquivalentToImpl(@NotNull JSType type, final ProcessingContext context, boolean allowResolve) {
    if (!(type instanceof JSRecordType)) {
      return false;
    }

    JSRecordType otherType = (JSRecordType)type;
    List<? extends TypeMember> otherTypeMembers = otherType.getTypeMembers();
    List<? extends TypeMember> typeMembers = getTypeMembers();

    if (otherTypeMembers.size() != typeMembers.size()) return false;

    for (int i = 0; i < typeMembers.size(); i++) {
      TypeMember m1 = otherTypeMembers.get(i);
      TypeMember m2 = typeMembers.get(i);
      if (!m1.isEquivalentTo(m2, allowResolve)) return false;
    }

    return true;
  }

  @NotNull
  @Override
  public List<TypeMember> getTypeMembers() {
    return myAllTypeMembers;
  }

  @Override
  public boolean hasProperty(String name) {
    return myProperties.containsKey(name);
  }

  @Override
  public boolean hasIndexers() {
    return myHasIndexers;
  }

  @Override
  public Set<String> getPropertyNames() {
    // A read-only view over the map's keys, which are the merged property names.
    return Collections.unmodifiableSet(myProperties.keySet());
  }

  @Override
  public @Nullable PropertySignature findPropertySignature(@NotNull String name) {
    // Returns null when no property has this name.
    return myProperties.getOrDefault(name, null);
  }

  @Override
  public void accept(JSRecursiveTypeVisitor visitor) {
    visitor.visitJSRecordType(this);
  }

  /**
   * A null type, or in TypeScript a type from a non-strict source, is treated as matching
   * anything.
   */
  private boolean skipTypeChecking(JSType type) {
    return type == null || (isTypeScript() && !type.getSource().isStrict());
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    for (TypeMember typeMember : myAllTypeMembers) {
      typeMember.acceptChildren(visitor);
    }
  }

  /**
   * Members are copied in "clean" mode when the record has no source element. If every copy is the
   * identical object, this record is returned. Otherwise a new record is built through the main
   * constructor, so freshness is stripped and duplicates are merged again.
   */
  @Override
  protected @NotNull JSType copyTypeHierarchy(@NotNull Function<JSType, JSType> childTransform) {
    List<TypeMember> old = getTypeMembers();
    ArrayList<TypeMember> copy = new ArrayList<>();

    JSTypeSource source = getSource();
    boolean clean = source.getSourceElement() == null;
    for (TypeMember member : old) {
      copy.add(member.copyTypeHierarchy(childTransform, clean));
    }

    return ContainerUtil.equalsIdentity(old, copy) ? this : new JSRecordTypeImpl(getSource(), copy);
  }

  @Override
  protected @NotNull JSType copyWithNewSource(@NotNull JSTypeSource source) {
    final List<TypeMember> members = getMembersWithNewSource(source);

    return new JSRecordTypeImpl(source, members);
  }

  /**
   * Without overloaded properties the same unmodifiable list is returned. Otherwise composite
   * signatures are re-sourced only when their own type source or the new source is
   * JSTypeSource.EMPTY; all other members are reused as they are.
   */
  protected final @NotNull List<TypeMember> getMembersWithNewSource(@NotNull JSTypeSource source) {
    List<TypeMember> members = getTypeMembers();
    if (!myHasOverloadedProps) return members;
    ArrayList<TypeMember> copy = ContainerUtil.newArrayListWithCapacity(members.size());
    for (TypeMember member : members) {
      if (member instanceof JSCompositeFunctionPropertySignatureImpl) {
        JSCompositeFunctionPropertySignatureImpl propertySignature = (JSCompositeFunctionPropertySignatureImpl)member;
        if (propertySignature.getTypeSource() == JSTypeSource.EMPTY || source == JSTypeSource.EMPTY) {
          copy.add(propertySignature.copyWithNewSource(source));
          continue;
        }
      }
      copy.add(member);
    }
    return copy;
  }

  @Override
  public @NotNull JSRecordType asRecordType() {
    // Records are already in record form, so the NO_RECORD_TYPE marker is never returned here.
    return this;
  }

  public static class CallSignatureImpl implements CallSignatureCommonImpl {
    private final boolean hasNew;
    @NotNull
    private final JSFunctionTypeImpl functionType;

    public CallSignatureImpl(boolean hasNew, @NotNull JSFunctionTypeImpl functionType) {
      this.hasNew = hasNew;
      this.functionType = functionType;
    }

    @Override
    public boolean hasNew() {
      return hasNew;
    }

    @Override
    public @NotNull JSFunctionTypeImpl getFunctionType() {
      return functionType;
    }

    @Override
    public @NotNull MemberSource getMemberSource() {
      // Built anew on each call from the source element of the function type.
      return JSRecordMemberSourceFactory.createSource(functionType.getSource().getSourceElement());
    }
  }

  public static class PropertySignatureImpl implements PropertySignatureCommonImpl {
    @NotNull
    private final String name;
    @Nullable
    private final JSType type;
    private final boolean optional;
    /**
     * Starts as an empty source in the base constructor and is overwritten by the constructors
     * that take a source.
     */
    @NotNull private MemberSource mySource;

    public PropertySignatureImpl(@NotNull String name, @Nullable JSType type, boolean optional, @Nullable PsiElement singleSource) {
      this(name, type, optional, JSRecordMemberSourceFactory.createSource(singleSource));
    }

    public PropertySignatureImpl(@NotNull String name, @Nullable JSType type, boolean optional, @NotNull MemberSource source) {
      this(name, type, optional);
      mySource = source;
    }

    public PropertySignatureImpl(@NotNull String name, @Nullable JSType type, boolean optional) {
      this.name = name;
      this.type = type;
      this.optional = optional;

      mySource = JSRecordMemberSourceFactory.createEmptySource();
    }

    @Override
    public @NotNull String getMemberName() {
      return name;
    }

    @Override
    public @Nullable JSType getType() {
      return type;
    }

    @Override
    public boolean isOptional() {
      return optional;
    }

    @Override
    public @NotNull MemberSource getMemberSource() {
      return mySource;
    }
  }

  public static class IndexSignatureImpl implements IndexSignatureCommonImpl {
    @Nullable
    private final JSType parameterType;
    @Nullable
    private final JSType type;

    @NotNull
    private final MemberSource mySource;

    public IndexSignatureImpl(@Nullable JSType parameterType, @Nullable JSType type, @Nullable PsiElement singleSource) {
      this(parameterType, type, JSRecordMemberSourceFactory.createSource(singleSource));
    }

    public IndexSignatureImpl(@Nullable JSType parameterType, @Nullable JSType type, @NotNull MemberSource source) {
      mySource = source;
      this.parameterType = parameterType;
      this.type = type;
    }

    @Override
    public final @NotNull JSType getMemberParameterType() {
      // A missing parameter type is reported as the any type, and getMemberType below does the
      // same for a missing member type.
      return parameterType != null? parameterType : JSAnyType.get(null, false);
    }

    @Override
    public @NotNull IndexSignatureKind getIndexSignatureKind() {
      return getIndexerKindFromType(getMemberParameterType());
    }

    @Override
    public final @NotNull JSType getMemberType() {
      return type != null? type : JSAnyType.get(null, false);
    }

    @Override
    public final @NotNull MemberSource getMemberSource() {
      return mySource;
    }

    /**
     * String types map to STRING and number types to NUMERIC; every other type, and null, maps to
     * UNKNOWN.
     */
    @NotNull
    public static IndexSignatureKind getIndexerKindFromType(@Nullable JSType parameterType) {
      if (parameterType instanceof JSStringType)
        return IndexSignatureKind.STRING;
      if (parameterType instanceof JSNumberType)
        return IndexSignatureKind.NUMERIC;
      else return IndexSignatureKind.UNKNOWN;
    }
  }
}
