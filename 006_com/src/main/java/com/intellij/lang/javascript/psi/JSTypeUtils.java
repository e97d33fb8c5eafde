/*
 * Static helpers for the type objects of the JavaScript, TypeScript and ActionScript plugin. They
 * parse type strings, classify types (array, function, any, vector), build names and text for
 * display, check assignability and whether given arguments match parameters, and rebuild type
 * trees. Most methods first normalize their input with unwrapDecorations, getValuableType or
 * resolveType, which peel off decorations, evaluate typeof types and expand typedefs. They then
 * dispatch on the concrete type class. applyCompositeMapping is the shared rebuild routine behind
 * applyGenericArguments, addGenericParameters and copyWithNewSource. The class keeps no state, so
 * calls need no particular order.
 */
package com.intellij.lang.javascript.psi;

import com.intellij.codeInsight.completion.CompletionUtilCoreImpl;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptClass;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor.TypeProcessor;
import com.intellij.lang.javascript.psi.resolve.ImplicitJSVariableImpl;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.types.JSAnyType;
import com.intellij.lang.javascript.psi.types.JSArrayTypeImpl;
import com.intellij.lang.javascript.psi.types.JSCompositeTypeImpl;
import com.intellij.lang.javascript.psi.types.JSDecoratedTypeImpl;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSGenericParameterImpl;
import com.intellij.lang.javascript.psi.types.JSGenericTypeImpl;
import com.intellij.lang.javascript.psi.types.JSGlobalTypeImpl;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSParameterTypeDecoratorImpl;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl.CallSignature;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl.PropertySignature;
import com.intellij.lang.javascript.psi.JSRecordType.TypeMember;
import com.intellij.lang.javascript.psi.types.JSRecursiveTypeVisitor;
import com.intellij.lang.javascript.psi.types.JSSpecialNamedTypeImpl;
import com.intellij.lang.javascript.psi.types.JSStringLiteralTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeBackedByClass;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeParser;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.JSTypeofTypeImpl;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.lang.javascript.psi.types.primitives.JSBooleanType;
import com.intellij.lang.javascript.psi.types.primitives.JSIntType;
import com.intellij.lang.javascript.psi.types.primitives.JSNullType;
import com.intellij.lang.javascript.psi.types.primitives.JSNumberType;
import com.intellij.lang.javascript.psi.types.primitives.JSObjectType;
import com.intellij.lang.javascript.psi.types.primitives.JSPrimitiveArrayType;
import com.intellij.lang.javascript.psi.types.primitives.JSPrimitiveFunctionType;
import com.intellij.lang.javascript.psi.types.primitives.JSStringType;
import com.intellij.lang.javascript.psi.types.primitives.JSUintType;
import com.intellij.lang.javascript.psi.types.primitives.JSUndefinedType;
import com.intellij.lang.javascript.psi.types.primitives.JSVoidType;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.lang.javascript.index.JSTypeEvaluateManager.expandTypedefs;
import static com.intellij.lang.javascript.psi.types.TypeScriptTypeParser.buildTypeFromClass;

public class JSTypeUtils {
  @Nullable
  public static PsiElement getScopeInOriginalTree(@NotNull PsiElement scope) {
    if (scope instanceof ImplicitJSVariableImpl) {
      return scope;
    }
    else {
      PsiElement originalElement = CompletionUtilCoreImpl.getOriginalElement(scope);
      if (originalElement != null) {
        return originalElement;
      }
    }

    return scope.getContainingFile().getOriginalFile().findElementAt(scope.getTextRange().getStartOffset());
  }

  /**
   * All members are static, so the private constructor only blocks instantiation.
   */
  private JSTypeUtils() {}

  /**
   * The ActionScript integer types int and uint both become the ECMAScript "Number". Any other
   * name, including null, passes through unchanged.
   */
  public static String transformActionScriptSpecificTypesIntoEcma(String type) {
    if ("int".equals(type) || "uint".equals(type)) type = "Number";
    return type;
  }

  /**
   * Returns true when the type is null or was only inferred rather than declared. A declared type
   * allows new properties only when it is open: any, Object, the primitive Array or Function type,
   * or a function type. For example, a declared string gives false.
   */
  public static boolean isNewPropertiesDefinitionAllowed(@Nullable final JSType type) {
    final JSType valuableType = getValuableType(type);
    // getValuableType has already stripped decorations, evaluated typeof and expanded a JS
    // typedef, so the checks below see the underlying type.
    if (valuableType == null) return true;
    if (!valuableType.getSource().isExplicitlyDeclared()) {
      return true;
    }
    return valuableType instanceof JSAnyType ||
           valuableType instanceof JSObjectType ||
           valuableType instanceof JSPrimitiveArrayType ||
           valuableType instanceof JSPrimitiveFunctionType ||
           valuableType instanceof JSFunctionTypeImpl;
  }

  @Nullable
  public static JSType createType(@Nullable String typeString, @NotNull JSTypeSource source) {
    return createType(typeString, source, false);
  }

  @Nullable
  public static JSType createType(@Nullable String typeString, @NotNull JSTypeSource source, boolean allowCommentAfterType) {
    // A null or empty string yields null without starting the parser.
    if (StringUtil.isEmpty(typeString)) return null;
    final JSTypeParser parser = new JSTypeParser(typeString, source);
    return parser.parse(allowCommentAfterType);
  }

  @Nullable
  public static JSParameterTypeDecorator createParameterType(@Nullable String typeString, @NotNull JSTypeSource source) {
    return createParameterType(typeString, source, false);
  }

  @Nullable
  public static JSParameterTypeDecorator createParameterType(@Nullable String typeString, @NotNull JSTypeSource source,
                                                             boolean allowCommentAfterType) {
    // As in createType, empty input short-circuits to null, so the parser never sees an empty
    // string.
    if (StringUtil.isEmpty(typeString)) return null;
    final JSTypeParser parser = new JSTypeParser(typeString, source);
    return parser.parseParameterType(allowCommentAfterType);
  }

  /**
   * Array-like types include a generic whose named base reads "Array", "Object" or "Vector" in
   * simple text, such as Vector.<int>. A record type with at least one index signature also
   * counts. A generic over any other base, such as Promise, gives false.
   */
  public static boolean isArrayType(@NotNull final JSType type) {
    if (type instanceof JSPrimitiveArrayType || type instanceof JSArrayTypeImpl) return true;
    if (type instanceof JSGenericTypeImpl) {
      final JSType baseType = ((JSGenericTypeImpl)type).getType();
      if (baseType instanceof JSNamedType) {
        final String typeText = baseType.getTypeText(JSType.TypeTextFormat.SIMPLE);
        return "Array".equals(typeText) || "Object".equals(typeText) || "Vector".equals(typeText);
      }
    }
    else if (type instanceof JSRecordTypeImpl) {
      for (TypeMember member : ((JSRecordTypeImpl)type).getTypeMembers()) {
        if (member instanceof JSRecordTypeImpl.IndexSignature) return true;
      }
    }
    return false;
  }

  @NotNull
  public static JSType getComponentType(@NotNull final JSType type) {
    if (type instanceof JSArrayTypeImpl) {
      return ((JSArrayTypeImpl)type).getType();
    }
    if (type instanceof JSGenericTypeImpl) {
      final JSGenericTypeImpl genericType = (JSGenericTypeImpl)type;
      // A generic with no arguments skips the name check and falls through to any.
      if (!genericType.getArguments().isEmpty()) {
        final String s = genericType.getType().getTypeText();
        // The last argument is taken as the element type, so Object.<string, number> yields number
        // and Array.<Foo> yields Foo.
        if (s.startsWith("Vector") || s.startsWith("Array") || s.startsWith("Object")) {
          final List<JSType> genericArguments = genericType.getArguments();
          return genericArguments.get(genericArguments.size() - 1);
        }
      }
      return JSAnyType.get(type.getSource().getSourceElement(), false);
    } else if (type instanceof JSRecordTypeImpl) {
      // For a record, the value type of the first index signature is used; later index signatures
      // are ignored.
      for (TypeMember member : ((JSRecordTypeImpl)type).getTypeMembers()) {
        if (member instanceof JSRecordTypeImpl.IndexSignature) return ((JSRecordTypeImpl.IndexSignature)member).getType();
      }
    }
    return JSAnyType.get(type.getSource().getSourceElement(), false);
  }

  /**
   * Decides whether a value of rOpType fits lOpType with no implicit conversion. Number accepts
   * int, uint and Number. int and uint accept only each other, since a Number would have to be
   * narrowed. Object accepts anything, and special, null, undefined and void targets require an
   * equivalent source type.
   */
  public static boolean typeCanBeAssignedWithoutCoercion(@NotNull final JSType lOpType, @Nullable final JSType rOpType) {
    if (lOpType instanceof JSNumberType) {
      return (rOpType instanceof JSIntType) || (rOpType instanceof JSNumberType) || (rOpType instanceof JSUintType);
    }

    if ((lOpType instanceof JSIntType) || (lOpType instanceof JSUintType)) {
      return (rOpType instanceof JSIntType) || (rOpType instanceof JSUintType);
    }

    if (lOpType instanceof JSObjectType) return true;

    if ((lOpType instanceof JSSpecialNamedTypeImpl) ||
        (lOpType instanceof JSUndefinedType) ||
        (lOpType instanceof JSNullType) ||
        (lOpType instanceof JSVoidType)) {
      return lOpType.isEquivalentTo(rOpType, null);
    }

    // A union target accepts the value if any member does. The loop ORs every member's result
    // instead of stopping at the first hit, so the result is the same either way.
    if (lOpType instanceof JSCompositeTypeImpl) {
      boolean anyTypeCanBeAssignedWithoutCoercion = false;
      for (JSType lOpTypePart : ((JSCompositeTypeImpl)lOpType).getTypes()) {
        anyTypeCanBeAssignedWithoutCoercion |= typeCanBeAssignedWithoutCoercion(lOpTypePart, rOpType);
      }
      return anyTypeCanBeAssignedWithoutCoercion;
    }

    // For every other target, such as a class, the source must be known and must not be a value
    // that needs coercion or may be absent. For example, String as the target and null as the
    // source gives false.
    return (rOpType != null) &&
           !(rOpType instanceof JSAnyType) &&
           !(rOpType instanceof JSObjectType) &&
           !(rOpType instanceof JSUndefinedType) &&
           !(rOpType instanceof JSNullType) &&
           !(rOpType instanceof JSVoidType);
  }

  @NotNull
  public static String getTypeMatchingNamespace(@NotNull String type) {
    final JSType jsType = JSTypeUtils.createType(type, JSTypeSource.EMPTY_TS);
    if (jsType == null) return type;
    final String qName = getQualifiedNameMatchingType(jsType, false);
    return qName != null ? qName : type;
  }

  @Nullable
  public  static String getQualifiedNameMatchingType(@NotNull JSType type, final boolean resolved) {
    // Decorations are peeled first so that a decorated type is classified by what it wraps.
    type = unwrapDecorations(type);
    if (type instanceof JSGenericTypeImpl) {
      return getQualifiedNameMatchingType(((JSGenericTypeImpl)type).getType(), resolved);
    }
    else if (type instanceof JSArrayTypeImpl) {
      return "Array";
    }
    else if (type instanceof JSNullType) {
      return null;
    }
    else if (type instanceof JSUndefinedType) {
      return null;
    }
    else if (type instanceof JSStringType) {
      return "String";
    }
    else if (type instanceof JSNumberType) {
      return "Number";
    }
    else if (type instanceof JSBooleanType) {
      return "Boolean";
    }
    else if (type instanceof JSGenericParameterImpl) {
      return null;
    }
    else if (type instanceof JSFunctionTypeImpl) {
      return "Function";
    }
    else if (type instanceof JSNamedType) {
      return type.getTypeText(resolved ? JSType.TypeTextFormat.RESOLVED : JSType.TypeTextFormat.SIMPLE);
    }
    else if (type instanceof JSGlobalTypeImpl) {
      return "";
    }
    else if (type instanceof JSTypeBackedByClass) {
      return type.getTypeText(resolved ? JSType.TypeTextFormat.RESOLVED : JSType.TypeTextFormat.SIMPLE);
    }
    return null;
  }

  /**
   * A string literal type is shown as its base string type, not as the literal. ECMA-style
   * literals read "String", the rest read "string".
   */
  public static String getNonValueTypeText(@NotNull final JSType type) {
      if (type instanceof JSStringLiteralTypeImpl) {
        return ((JSStringLiteralTypeImpl)type).isEcma() ? "String" : "string";
      }
      return type.getTypeText();
    }

  @Nullable
  public static String getPresentableType(@Nullable final JSType type, final boolean resolved) {
    if (type == null) return null;
    if (type instanceof JSStringLiteralTypeImpl) {
      return ((JSStringLiteralTypeImpl)type).isEcma() || resolved ? "String" : "string";
    }
    return resolved ? type.getResolvedTypeText() : type.getTypeText();
  }

  /**
   * Counts only plain call signatures of records, not construct signatures.
   */
  public static boolean hasFunctionType(@NotNull JSType type) {
    return hasFunctionType(type, false, false);
  }

  /**
   * Unlike hasFunctionType, construct ("new") signatures of records also count.
   */
  public static boolean hasConstructorType(@NotNull JSType type) {
    return hasFunctionType(type, false, true);
  }

  /**
   * Recursive check of whether the type can be called. typedefsExpanded starts false and becomes
   * true after one typedef expansion, so the expanded result is not expanded again.
   */
  private static boolean hasFunctionType(@NotNull JSType _type, final boolean typedefsExpanded, final boolean includeConstructorSignatures) {
    JSType type = _type;
    type = resolveType(type);
    type = unwrapDecorations(type);
    // The any type counts as callable, so an unknown type never makes a call look invalid.
    if ((type instanceof JSFunctionTypeImpl) || (type instanceof JSPrimitiveFunctionType) || (type instanceof JSAnyType)) return true;
    if (type instanceof JSArrayTypeImpl){
      return false;
    }
    // A union is callable if at least one member is, checked with the same flags.
    if (type instanceof JSCompositeTypeImpl) {
      final JSCompositeTypeImpl compositeType = (JSCompositeTypeImpl)type;
      for (JSType jsType : compositeType.getTypes()) {
        if (hasFunctionType(jsType, typedefsExpanded, includeConstructorSignatures)) {
          return true;
        }
      }
      return false;
    }
    if (type instanceof JSTypeImpl) {
      final JSTypeSource source = type.getSource();
      // Only declared types are looked up as typedefs. The resolved text is the lookup key, and a
      // hit replaces the whole check with one on the expansion.
      if (!typedefsExpanded && source.isExplicitlyDeclared()) {
        final JSType typedefType = expandTypedefs(source.getScope(), type.getResolvedTypeText());
        if (typedefType != null) {
          return hasFunctionType(typedefType, true, includeConstructorSignatures);
        }
      }
      // A named type with no typedef is callable when it inherits from Function.
      if (((JSTypeImpl)type).inheritsFunction()) return true;
    } else if (type instanceof JSRecordTypeImpl) {
      for (TypeMember typeMember : ((JSRecordTypeImpl)type).getTypeMembers()) {
        // A record qualifies through a plain call signature, or through a construct signature when
        // those are included.
        if (typeMember instanceof JSRecordTypeImpl.CallSignature &&
            (!((JSRecordTypeImpl.CallSignature)typeMember).hasNew() ||
             includeConstructorSignatures)) {
          return true;
        }
      }
    } else if (type instanceof JSTypeofTypeImpl) {
      // A typeof type is judged by its evaluated type, keeping the current typedef flag.
      final JSType evaluatedType = ((JSTypeofTypeImpl)type).evaluateType();
      return hasFunctionType(evaluatedType, typedefsExpanded, includeConstructorSignatures);
    }
    return false;
  }

  /**
   * Detects the any type at the top level, inside unions at any depth, or behind typeof.
   * Decorations are not unwrapped here, and null gives false.
   */
  public static boolean hasAnyType(JSType type) {
    if (type instanceof JSAnyType) return true;
    if (type instanceof JSCompositeTypeImpl) {
      for (JSType jsType : ((JSCompositeTypeImpl)type).getTypes()) {
        if (hasAnyType(jsType)) {
          return true;
        }
      }
    } else if (type instanceof JSTypeofTypeImpl) {
      return hasAnyType(((JSTypeofTypeImpl)type).evaluateType());
    }
    return false;
  }

  @Nullable
  public static JSType tryGetReturnType(@NotNull final JSType functionType, @NotNull final JSCallExpression callExpression) {
    if (functionType instanceof JSFunctionTypeImpl) {
      return ((JSFunctionTypeImpl)functionType).getReturnType();
    } else if (functionType instanceof JSRecordTypeImpl) {
      List<JSType> argumentTypes = null;
      for (TypeMember typeMember : ((JSRecordTypeImpl) functionType).getTypeMembers()) {
        if (typeMember instanceof JSRecordTypeImpl.CallSignature) {
          if (argumentTypes == null) {
            argumentTypes = new ArrayList<JSType>();
            for (JSExpression expression : callExpression.getArguments()) {
              // Each argument expression's type becomes a required, non-rest decorator through
              // getParameterTypeDecorators before matching.
              argumentTypes.add(JSResolveUtil.getExpressionJSType(expression));
            }
          }
          final JSFunctionTypeImpl type = ((JSRecordTypeImpl.CallSignature)typeMember).getFunctionType();
          if (areArgumentsAssignable(type.getParameters(), getParameterTypeDecorators(argumentTypes), new ProcessingContext(), false, false)) {
            return type.getReturnType();
          }
        }
      }
    } else if (functionType instanceof JSTypeImpl) {
      final JSTypeSource source = functionType.getSource();
      if (source.getLanguage() == JSTypeSource.SourceLanguage.TS) {
        // A TypeScript named type is first built into its resolved structural form, then retried,
        // usually as a record with call signatures.
        final JSType resolvedType = TypeScriptTypeParser.buildResolvedType(functionType);
        final JSType returnTypeFromRecord = tryGetReturnType(resolvedType, callExpression);
        if (returnTypeFromRecord != null) return returnTypeFromRecord;
        // If no signature matched, a new expression still yields an instance of the named type, so
        // new Foo() gives Foo. A plain call gives any.
        if (callExpression instanceof JSNewExpression) {
          return JSNamedType.createType(functionType.getTypeText(JSType.TypeTextFormat.SIMPLE), functionType.getSource(), JSNamedType.StaticOrInstance.INSTANCE);
        }
        return JSAnyType.get(callExpression, false);
      }
      if (source.isExplicitlyDeclared()) {
        // A declared JavaScript type may be a typedef of a function or record type, so its
        // expansion is tried in its place.
        final JSType typedefType = expandTypedefs(source.getScope(), functionType.getResolvedTypeText());
        if (typedefType != null) {
          return tryGetReturnType(typedefType, callExpression);
        }
      }
    }
    return null;
  }

  /**
   * The function types a value of the type is called through: a function type itself, the call
   * signatures of a record (with forNew, its construct signatures), those of each member of a union.
   */
  @NotNull
  public static java.util.stream.Stream<JSType> getFunctionType(@Nullable JSType type, boolean forNew) {
    // The type is normalized first, so decorations, typeof and JS typedefs do not hide the
    // signatures.
    type = getValuableType(type);
    if (type instanceof JSFunctionTypeImpl) return java.util.stream.Stream.of(type);
    if (type instanceof JSCompositeTypeImpl) {
      return ((JSCompositeTypeImpl)type).getTypes().stream().flatMap(member -> getFunctionType(member, forNew));
    }
    // Null and any give an empty stream before asRecordType is reached, so unknown callees produce
    // no candidates.
    if (type == null || type instanceof JSAnyType) return java.util.stream.Stream.empty();
    return type.asRecordType().getTypeMembers().stream()
      .filter(member -> member instanceof CallSignature && ((CallSignature)member).hasNew() == forNew)
      .map(member -> (JSType)((CallSignature)member).getFunctionType());
  }

  @Contract("!null -> !null")
  @Nullable
  public static JSType getValuableType(@Nullable JSType type) {
    return getValuableType(type, false);
  }

  @Contract("!null, _ -> !null")
  @Nullable
  public static JSType getValuableType(@Nullable JSType type, final boolean typedefExpanded) {
    if (type == null) return null;
    // The source is read before unwrapping, so the declared check and the typedef scope come from
    // the outermost, possibly decorated, type.
    final JSTypeSource source = type.getSource();
    final JSType baseType = type = unwrapDecorations(type);
    if ((type instanceof JSTypeImpl) && !typedefExpanded) {
      // TypeScript types are not expanded here; only declared JavaScript types are looked up as
      // typedefs.
      if (source.isExplicitlyDeclared() && source.getLanguage() == JSTypeSource.SourceLanguage.JS) {
        final JSType typedefValue = expandTypedefs(source.getScope(), type.getTypeText());
        if (typedefValue != null) {
          // The flag is set to true on recursion, so the typedef's value is not expanded a second
          // time.
          return getValuableType(typedefValue, true);
        }
      }
    }
    else if (type instanceof JSTypeofTypeImpl) {
      // A typeof result is normalized again with the current flag, since evaluation can itself
      // yield a decorated or typedef type.
      return getValuableType(((JSTypeofTypeImpl)type).evaluateType(), typedefExpanded);
    }
    return baseType;
  }

  @Contract("!null -> !null")
  @Nullable
  public static JSType unwrapDecorations(@Nullable JSType type) {
    if (type instanceof JSDecoratedTypeImpl) return unwrapDecorations(((JSDecoratedTypeImpl)type).getType());
    return type;
  }

  /**
   * Tells whether a call, or a new expression when inNewExpression is set, can accept these
   * argument types. Null, any and the primitive Function type accept every argument list.
   */
  public static boolean canBeCalledWithArguments(@Nullable JSType functionType, final List<JSType> arguments, final boolean inNewExpression) {
    functionType = resolveType(functionType);
    functionType = unwrapDecorations(functionType);
    if (functionType == null || (functionType instanceof JSAnyType) || (functionType instanceof JSPrimitiveFunctionType)) return true;
    if (functionType instanceof JSFunctionTypeImpl) {
      // Arguments are wrapped as required, non-rest decorators, so the plain call-check rules of
      // areArgumentsAssignable apply.
      return areArgumentsAssignable(((JSFunctionTypeImpl)functionType).getParameters(), getParameterTypeDecorators(arguments), new ProcessingContext(), false, false);
    }
    else if (functionType instanceof JSDecoratedTypeImpl) {
      return canBeCalledWithArguments(((JSDecoratedTypeImpl)functionType).getType(),
                                               arguments,
                                               inNewExpression);
    }
    else if (functionType instanceof JSCompositeTypeImpl) {
      // A union is callable with the arguments if at least one member is.
      for (JSType type : ((JSCompositeTypeImpl)functionType).getTypes()) {
        if (canBeCalledWithArguments(type, arguments, inNewExpression)) {
          return true;
        }
      }
    } else if (functionType instanceof JSRecordTypeImpl) {
      for (TypeMember typeMember : ((JSRecordTypeImpl)functionType).getTypeMembers()) {
        // A record contributes only the signatures of the matching kind: construct signatures for
        // new expressions and plain ones otherwise. The first that accepts the arguments is
        // enough.
        if (typeMember instanceof JSRecordTypeImpl.CallSignature && ((JSRecordTypeImpl.CallSignature)typeMember).hasNew() == inNewExpression) {
          if (canBeCalledWithArguments(((JSRecordTypeImpl.CallSignature)typeMember).getFunctionType(), arguments, inNewExpression)) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Contract("!null -> !null")
  @Nullable
  public static JSType resolveType(@Nullable JSType type) {
    if (type instanceof JSTypeofTypeImpl) {
      type = ((JSTypeofTypeImpl)type).evaluateType();
    }
    // The instanceof check also handles a null result from evaluateType, so getSource is never
    // called on null.
    if ((type instanceof JSGenericTypeImpl || type instanceof JSTypeImpl) && type.getSource().getLanguage() == JSTypeSource.SourceLanguage.TS) {
      return TypeScriptTypeParser.buildResolvedType(type);
    }
    return type;
  }

  /**
   * Walks parameters and arguments pairwise. functionAssignment means one function type is being
   * assigned to another; otherwise this is a call check. A null argument list matches only an
   * empty parameter list.
   */
  public static boolean areArgumentsAssignable(@NotNull final List<JSParameterTypeDecorator> parameters,
                               @Nullable final List<JSParameterTypeDecorator> arguments,
                               final ProcessingContext processingContext, final boolean functionAssignment,
                               final boolean jsDocFunctionAssignment) {
    if (arguments == null) return parameters.isEmpty();

    Iterator<JSParameterTypeDecorator> paramIterator = parameters.iterator();
    Iterator<JSParameterTypeDecorator> argIterator = arguments.iterator();

    // A rest element is remembered in a Ref and reused for every later position once its own list
    // runs out.
    Ref<JSType> paramRestType = null;
    Ref<JSType> argRestType = null;
    boolean remainingArgumentsAreOptional = false;
    boolean remainingParametersAreOptional = false;
    JSType parameter;
    JSType argument;

    for (;;) {
      // Both lists are done. For function assignment where the remaining parameters are neither
      // optional nor rest, the match is rejected if the argument side had optional entries, or,
      // for JSDoc function assignment, a rest entry.
      if (!paramIterator.hasNext() && !argIterator.hasNext()) {
        if (functionAssignment && !remainingParametersAreOptional && paramRestType == null) {
          if (remainingArgumentsAreOptional || (jsDocFunctionAssignment && argRestType != null)) {
            return false;
          }
        }
        return true;
      }
      JSParameterTypeDecorator parameterTypeDecorator = null;
      if (paramIterator.hasNext()) {
        parameterTypeDecorator = paramIterator.next();
        parameter = parameterTypeDecorator.getType();
      }
      else {
        // Parameters ran out with no rest parameter. Extra arguments are allowed when assigning
        // functions, since fewer parameters are fine, or when the extra arguments are optional.
        if (paramRestType == null) return functionAssignment || remainingArgumentsAreOptional;
        parameter = paramRestType.get();
      }
      // A rest parameter both supplies the type for later positions and makes running out of
      // arguments acceptable.
      if (parameterTypeDecorator != null && parameterTypeDecorator.isRest()) {
        paramRestType = Ref.create(parameter);
        remainingParametersAreOptional = true;
      }
      if (parameterTypeDecorator != null && parameterTypeDecorator.isOptional()) remainingParametersAreOptional = true;

      JSParameterTypeDecorator argumentTypeDecorator = null;
      if (argIterator.hasNext()) {
        argumentTypeDecorator = argIterator.next();
        argument = argumentTypeDecorator.getType();
      }
      else {
        // Arguments ran out with no rest argument. This succeeds only if the unmatched parameters
        // are optional. For example, parameters (number, string?) and arguments [number] give true
        // on the second pass.
        if (argRestType == null) return remainingParametersAreOptional;
        argument = argRestType.get();
      }
      if (argumentTypeDecorator != null && argumentTypeDecorator.isRest()) {
        argRestType = Ref.create(argument);
      }
      if (argumentTypeDecorator != null && argumentTypeDecorator.isOptional()) remainingArgumentsAreOptional = true;

      // A null parameter type accepts anything. When the parameter does not accept the argument, a
      // call check or JSDoc assignment fails at once. A plain function assignment still passes if
      // the relation holds the other way. For example, parameters (number, ...string) and
      // arguments [number, string, boolean] fail in a call check on boolean versus string.
      if (!isAssignableType(parameter, argument, processingContext)) {
        if (!functionAssignment || jsDocFunctionAssignment) break;
        if (!isAssignableType(argument, parameter, processingContext)) break;
      }
    }
    return false;
  }

  /**
   * True when the names are equal or one is the other plus a dotted suffix. "a.b" and "a.b.c" give
   * true, and "a.b" and "a.bc" give false because the first differing position holds 'c', not '.'.
   */
  public static boolean haveAncestorChildRelation(@NotNull String qname1, @NotNull String qname2) {
    int i;

    for(i = 0; i < qname1.length() && i < qname2.length(); ++i) {
      if (qname1.charAt(i) != qname2.charAt(i)) return false;
    }

    return qname1.length() == qname2.length() ||
           (i < qname1.length() && qname1.charAt(i) == '.') ||
           (i < qname2.length() && qname2.charAt(i) == '.');
  }

  @NotNull
  public static JSType applyGenericArguments(@NotNull JSType _type, @Nullable final Map<String, JSType> typeArguments) {
    // A null or empty map returns the same instance with no rebuild.
    if (typeArguments == null || typeArguments.isEmpty()) return _type;

    return applyCompositeMapping(_type, new Function<JSType, JSType>() {
      public JSType fun(final JSType type) {
        if (type instanceof JSTypeofTypeImpl) {
          // A typeof is replaced by the mapped form of its evaluated type. Because the result is a
          // different instance, applyCompositeMapping does not descend into it further.
          return fun(((JSTypeofTypeImpl)type).evaluateType());
        }
        else if (type instanceof JSTypeImpl || type instanceof JSGenericParameterImpl) {
          // Substitution is keyed on type text. With {"T": number}, each T inside Array.<T>
          // becomes number as applyCompositeMapping rebuilds the generic around it.
          JSType resultType = typeArguments.get(type.getTypeText());
          if (resultType instanceof JSTypeofTypeImpl) resultType = ((JSTypeofTypeImpl)resultType).evaluateType();
          if (resultType != null) return resultType;
        }
        return type;
      }
    });
  }

  @NotNull
  public static JSType addGenericParameters(@NotNull JSType _type, @NotNull final Set<String> genericParameters) {
    return applyCompositeMapping(_type, new Function<JSType, JSType>() {
          @Override
          public JSType fun(JSType type) {
            if (type instanceof JSTypeImpl && genericParameters.contains(type.getTypeText())) {
              return new JSGenericParameterImpl(type.getTypeText(), type.getSource());
            }
            return type;
          }
        });
  }

  @Contract("!null, _ -> !null")
  @Nullable
  public static JSType applyCompositeMapping(@Nullable JSType type, @NotNull Function<JSType, JSType> f) {
    // Each type keeps its own source; null uses the empty source.
    return applyCompositeMapping(type, type != null ? type.getSource() : JSTypeSource.EMPTY, f);
  }

  @Contract("!null, _, _ -> !null")
  @Nullable
  public static JSType applyCompositeMapping(@Nullable JSType type, @NotNull JSTypeSource source, @NotNull Function<JSType, JSType> f) {
    JSType mappedType = f.fun(type);
    if (mappedType != type) return mappedType;
    if (type instanceof JSCompositeTypeImpl) {
      List<JSType> newTypes = new ArrayList<JSType>();
      for (JSType jsType : ((JSCompositeTypeImpl)type).getTypes()) {
        final JSType newType = applyCompositeMapping(jsType, f);
        assert newType != null;
        newTypes.add(newType);
      }
      return new JSCompositeTypeImpl(source, newTypes);
    }
    else if (type instanceof JSRecordTypeImpl) {
      ArrayList<TypeMember> typeMembers = new ArrayList<TypeMember>();
      for (TypeMember member : ((JSRecordTypeImpl)type).getTypeMembers()) {
        if (member instanceof JSRecordTypeImpl.CallSignature) {
          JSRecordTypeImpl.CallSignature cs = (JSRecordTypeImpl.CallSignature)member;
          // f must map a call signature's function type to a function type; otherwise this cast
          // throws.
          final CallSignature newCallSignature = new JSRecordTypeImpl.CallSignature(cs.hasNew(), (JSFunctionTypeImpl)applyCompositeMapping(cs.getFunctionType(), f));
          typeMembers.add(newCallSignature);
        }
        else if (member instanceof JSRecordTypeImpl.IndexSignature) {
          JSRecordTypeImpl.IndexSignature indexSignature = (JSRecordTypeImpl.IndexSignature)member;
          typeMembers.add(new JSRecordTypeImpl.IndexSignature(applyCompositeMapping(indexSignature.getType(), f), applyCompositeMapping(indexSignature.getParameterType(), f)));
        }
        else if (member instanceof JSRecordTypeImpl.PropertySignature) {
          JSRecordTypeImpl.PropertySignature ps = (JSRecordTypeImpl.PropertySignature)member;
          final PropertySignature newPropertySignature = new JSRecordTypeImpl.PropertySignature(ps.name, applyCompositeMapping(ps.type, f), ps.optional);
          typeMembers.add(newPropertySignature);
        }
      }
      return new JSRecordTypeImpl(source, typeMembers);
    }
    else if (type instanceof JSFunctionTypeImpl) {
      JSFunctionTypeImpl functionType = (JSFunctionTypeImpl)type;
      final JSType newType;
      // Absent new, return and this types stay null instead of being passed to f.
      if (functionType.getNewType() != null) newType = applyCompositeMapping(functionType.getNewType(), f);
      else newType = null;
      final JSType returnType;
      if (functionType.getReturnType() != null) returnType = applyCompositeMapping(functionType.getReturnType(), f);
      else returnType = null;
      final JSType thisType;
      if (functionType.getThisType() != null) thisType = applyCompositeMapping(functionType.getThisType(), f);
      else thisType = null;
      ArrayList<JSParameterTypeDecorator> newParameters = new ArrayList<JSParameterTypeDecorator>();
      for (JSParameterTypeDecorator p : functionType.getParameters()) {
        // Parameters keep their optional, rest and declared flags; only their types are mapped.
        newParameters.add(new JSParameterTypeDecoratorImpl(applyCompositeMapping(p.getType(), f), p.isOptional(), p.isRest(),
                                                           p.isExplicitlyDeclared()));
      }
      return new JSFunctionTypeImpl(source, newParameters, returnType, thisType, newType);
    }
    else if (type instanceof JSDecoratedTypeImpl) {
      JSDecoratedTypeImpl decoratedType = (JSDecoratedTypeImpl)type;
      return new JSDecoratedTypeImpl(source, applyCompositeMapping(decoratedType.getType(), f), decoratedType.getDecorations());
    }
    else if (type instanceof JSArrayTypeImpl) {
      return new JSArrayTypeImpl(applyCompositeMapping(((JSArrayTypeImpl)type).getType(), f), source);
    }
    else if (type instanceof JSGenericTypeImpl) {
      // The base type and each argument are mapped, and the arguments are re-added in their
      // original order.
      final JSGenericTypeImpl newType = new JSGenericTypeImpl(source, applyCompositeMapping(((JSGenericTypeImpl)type).getType(), f));
      for (JSType argument : ((JSGenericTypeImpl)type).getArguments()) {
        newType.addGenericArgument(applyCompositeMapping(argument, f));
      }
      return newType;
    }
    return type;
  }

  /**
   * Visits the whole type tree and sets the flag on any generic parameter. The Ref lets the
   * anonymous visitor write the result, and the walk does not stop early.
   */
  public static boolean hasGenericParameter(@Nullable JSType type) {
    if (type == null) return false;
    final Ref<Boolean> result = Ref.create(Boolean.FALSE);
    type.accept(new JSRecursiveTypeVisitor() {
      @Override
      public void visitJSGenericParameter(JSType type) {
        result.set(Boolean.TRUE);
      }
    });
    return result.get();
  }

  @Contract("!null, _ -> !null")
  @Nullable
  public static JSType copyWithNewSource(@Nullable JSType type, final JSTypeSource source) {
    if (type == null) return null;
    // The identity comparison returns the input itself when it already carries this exact source
    // object.
    if (source == type.getSource()) return type;
    // Leaf types are recreated with the new source: string literals, named types keeping their
    // static-or-instance kind, and generic parameters. The outermost container also receives it,
    // while nested containers keep the source they already had.
    return applyCompositeMapping(type, source, new Function<JSType, JSType>() {
      public JSType fun(JSType type) {
        if (type instanceof JSStringLiteralTypeImpl) {
          return new JSStringLiteralTypeImpl(((JSStringLiteralTypeImpl)type).getLiteral(), source);
        }
        else if (type instanceof JSNamedType) {
          return JSNamedType.createType(type.getTypeText(), source, ((JSNamedType)type).isStaticOrInstance());
        }
        else if (type instanceof JSGenericParameterImpl) {
          return new JSGenericParameterImpl(type.getTypeText(), source);
        }
        return type;
      }
    });
  }

  /**
   * Adds newOption to a candidate list, deduplicated by simple type text. Inferred unions are
   * flattened into their members, while declared unions are added as one entry.
   */
  public static void addPossibleOption(@NotNull List<JSType> types, @NotNull JSType newOption) {
    boolean hasAnyType = false;
    for(JSType addedType:types) {
      if (addedType instanceof JSAnyType) hasAnyType = true;
    }

    final JSTypeSource optionSource = newOption.getSource();
    final List<JSType> typesToAdd =
      newOption instanceof JSCompositeTypeImpl && !optionSource.isExplicitlyDeclared() ? ((JSCompositeTypeImpl)newOption).getTypes() :
      Collections.singletonList(newOption);

    for(JSType typeToAdd:typesToAdd) {
      boolean alreadyPresent = false;
      final String typeToAddText = typeToAdd.getTypeText(JSType.TypeTextFormat.SIMPLE);
      for(JSType addedType:types) {
        if (StringUtil.equals(typeToAddText, addedType.getTypeText(JSType.TypeTextFormat.SIMPLE))) {
          alreadyPresent = true;
          break;
        }
      }
      if (alreadyPresent) continue;
      // The list is capped. Once it holds more than five entries, a new distinct type is not
      // added. Instead, a single any type is appended if none is present yet. For example, adding
      // a seventh distinct type to six appends any, and later additions change nothing.
      if (types.size() > 5) {
        if (!hasAnyType) {
          types.add(JSAnyType.get(optionSource.getScope(), false));
          hasAnyType = true;
        }
        continue;
      }
      types.add(typeToAdd);
    }
  }

  /**
   * Returns false after handing the expanded parts of the type to the processor, meaning the
   * caller should not process the type itself. Returns true when the type should be processed as
   * it is. The processor's own results are ignored.
   */
  public static boolean processExpandedType(TypeProcessor processor, JSType type,
                                            @NotNull BaseJSSymbolProcessor.EvaluateContext context,
                                            PsiElement source) {
    if (type instanceof JSCompositeTypeImpl) {
      for (JSType jsType : ((JSCompositeTypeImpl)type).getTypes()) {
        processor.process(jsType, context, source);
      }
      return false;
    }
    if (type instanceof JSTypeImpl) {
      final JSTypeSource typeSource = type.getSource();
      // Only declared names that resolve to no class are looked up as typedefs, so real classes
      // are processed directly.
      if (typeSource.isExplicitlyDeclared() && type.resolveClass() == null) {
        final JSType typedefValue = expandTypedefs(typeSource.getScope(), type.getTypeText());
        if (typedefValue != null) {
          processor.process(typedefValue, context, source);
          return false;
        }
      }
    } else if (type instanceof JSDecoratedTypeImpl) {
      processor.process(((JSDecoratedTypeImpl)type).getType(), context, source);
      return false;
    }
    return true;
  }

  public static boolean areTypesCompatible(@Nullable JSType type1, @Nullable JSType type2, @Nullable ProcessingContext processingContext) {
    // Two nulls are compatible; a single null is not.
    if (type1 == null || type2 == null) return type1 == type2;
    if (type1 instanceof JSTypeofTypeImpl) return areTypesCompatible(((JSTypeofTypeImpl)type1).evaluateType(), type2, processingContext);
    if (type2 instanceof JSTypeofTypeImpl) return areTypesCompatible(type1, ((JSTypeofTypeImpl)type2).evaluateType(), processingContext);
    // A string literal type is compatible with a string type on the other side; nothing else is
    // tried for it.
    if (type1 instanceof JSStringLiteralTypeImpl) return type2 instanceof JSStringType;
    if (type2 instanceof JSStringLiteralTypeImpl) return type1 instanceof JSStringType;
    // An array type matches the primitive Array type or an ActionScript Vector generic, checked in
    // both directions before falling back to equivalence.
    if (type1 instanceof JSArrayTypeImpl) {
      if (type2 instanceof JSPrimitiveArrayType) return true;
      if (JSGenericTypeImpl.isGenericActionScriptVectorType(type2)) return true;
    }
    if (type2 instanceof JSArrayTypeImpl) {
      if (type1 instanceof JSPrimitiveArrayType) return true;
      if (JSGenericTypeImpl.isGenericActionScriptVectorType(type1)) return true;
    }
    return type1.isEquivalentTo(type2, processingContext);
  }

  @Nullable
  public static JSType getTypeOfResolvedElement(PsiElement element) {
    if (element instanceof JSVariable) {
      return ((JSVariable)element).getType();
    } else if (element instanceof JSFunction && ((JSFunction)element).isGetProperty()) {
      return ((JSFunction)element).getReturnType();
    } else if (element instanceof TypeScriptClass) {
      return buildTypeFromClass((JSClass) element, true);
    } else if (element instanceof TypeScriptInterface) {
      return buildTypeFromClass((JSClass) element, false);
    }
    return null;
  }

  /**
   * Both Vector and Vector.<T> match, because a generic is judged by its base. The text must equal
   * "Vector" exactly.
   */
  public static boolean isActionScriptVectorType(@Nullable JSType type) {
    if (type instanceof JSGenericTypeImpl) {
      type = ((JSGenericTypeImpl)type).getType();
    }
    return (type instanceof JSTypeImpl && "Vector".equals(type.getTypeText()));
  }

  @NonNls
  public static String defaultValueOfType(@NonNls final String retType) {
    if ("int".equals(retType) || "uint".equals(retType) || "Number".equals(retType)) {
      return "0";
    } else if ("Boolean".equals(retType)) {
      return "false";
    } else if ("String".equals(retType)) {
      return "\"\"";
    }
    return "null";
  }

  @Nullable
  public static List<JSType> getGenericTypeArguments(@Nullable final JSType type) {
    return type instanceof JSGenericTypeImpl ? ((JSGenericTypeImpl)type).getArguments() :
           type instanceof JSArrayTypeImpl ? Arrays.asList(((JSArrayTypeImpl)type).getType()) :
           null;
  }

  @NotNull
  public static JSType getCommonType(@NotNull final JSType type1, @NotNull final JSType type2) {
    if (type1.isEquivalentTo(type2, null)) {
      return type1;
    } else {
      final JSTypeSource source = type1.getSource();
      if (type1 instanceof JSStringType && type2 instanceof JSStringType) {
        return JSNamedType.createType("string", source, ((JSStringType) type1).isStaticOrInstance());
      }
      return JSAnyType.get(source.getScope(), false);
    }
  }

  public static boolean isAssignableType(@Nullable final JSType thisType,
                                                 @Nullable final JSType elementType,
                                                 ProcessingContext processingContext) {
    // A null target type accepts every value, which is why unknown parameters never fail argument
    // matching.
    return thisType == null || thisType.isDirectlyAssignableType(elementType, processingContext);
  }

  /**
   * Wraps each type as a required, non-rest, explicitly declared decorator, keeping the list
   * order. This is the form areArgumentsAssignable expects for actual call arguments.
   */
  public static List<JSParameterTypeDecorator> getParameterTypeDecorators(List<JSType> parameters) {
    List<JSParameterTypeDecorator> decorators = new ArrayList<JSParameterTypeDecorator>(parameters.size());
    for(JSType parameter:parameters) {
      decorators.add(new JSParameterTypeDecoratorImpl(parameter, false, false, true));
    }
    return decorators;
  }
}
