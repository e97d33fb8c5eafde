/*
 * Shared helpers for the assignability and equivalence checks of JS types.
 * isDirectlyAssignableTypeCommon sorts the right-hand type by its concrete kind and either gives a
 * strict answer or falls back to equivalence. JSTypeImpl calls it after its own typedef handling
 * and asks its type helper only when the answer is not strict. A ProcessingContext passed through
 * the calls holds per-check maps of expanded typedefs and of name pairs already compared, which
 * stop recursive typedef checks from looping. buildWithAppliedGenericArguments turns a generic
 * reference to a TypeScript class into a record type with the arguments applied.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameter;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterList;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.types.primitives.JSNullType;
import com.intellij.lang.javascript.psi.types.primitives.JSUndefinedType;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiFile;
import com.intellij.util.ProcessingContext;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeCastUtil {
  /**
   * Key for a map from a left-hand qualified name to the set of right-hand names it has already
   * been compared with, within one ProcessingContext.
   */
  private static Key<Map<String,Set<String>>> ourAlreadyComparedTypesKey = Key.create("already.compared.types");

  /**
   * Strict values are final answers. Possibly values tell the caller to go on with its own rules.
   */
  public enum AssignableResult {
    STRICTLY_ASSIGNABLE(true, true),
    STRICTLY_NOT_ASSIGNABLE(true, false),
    POSSIBLY_ASSIGNABLE(false, true),
    POSSIBLY_NOT_ASSIGNABLE(false, false);
    private boolean myStrict;
    private boolean myAssignable;

    AssignableResult(boolean strict, boolean assignable) {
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
   * Records the pair (thisQName, elementQName) and returns true only if that pair was recorded
   * before. Example: the first call with A,B creates {A:{B}} and returns false. A second call with
   * A,B finds B already in the set, so add returns false and the method returns true.
   */
  public static boolean checkClassesAlreadyCompared(final String thisQName, final String elementQName, @NotNull ProcessingContext processingContext) {
    Map<String, Set<String>> alreadyComparedTypes = processingContext.get(ourAlreadyComparedTypesKey);
    if (alreadyComparedTypes == null) {
      alreadyComparedTypes = new THashMap<String, Set<String>>();
      processingContext.put(ourAlreadyComparedTypesKey, alreadyComparedTypes);
    }
    final Set<String> typesComparedToThis = alreadyComparedTypes.get(thisQName);
    if (typesComparedToThis == null) {
      final THashSet<String> set = new THashSet<String>();
      set.add(elementQName);
      alreadyComparedTypes.put(thisQName, set);
    } else {
      return !typesComparedToThis.add(elementQName);
    }
    return false;
  }

  public static AssignableResult isDirectlyAssignableTypeCommon(@NotNull JSType thisOperand, @Nullable JSType rOperand, @Nullable ProcessingContext processingContext) {
    // A missing right operand, any, null and undefined are each strictly assignable to every type.
    if (rOperand == null || rOperand instanceof JSAnyType) {
      return AssignableResult.STRICTLY_ASSIGNABLE;
    } else if (rOperand instanceof JSNullType) {
      return AssignableResult.STRICTLY_ASSIGNABLE;
    } else if (rOperand instanceof JSUndefinedType) {
      return AssignableResult.STRICTLY_ASSIGNABLE;
    } else if (rOperand instanceof JSCompositeTypeImpl) {
      final List<JSType> types = ((JSCompositeTypeImpl)rOperand).getTypes();
      for (JSType type : types) {
        if (thisOperand.isDirectlyAssignableType(type, processingContext)) {
          return AssignableResult.STRICTLY_ASSIGNABLE;
        }
      }
      return AssignableResult.STRICTLY_NOT_ASSIGNABLE;
    } else if (rOperand instanceof JSGenericParameterImpl) {
      return rOperand.isDirectlyAssignableType(thisOperand, processingContext) ? AssignableResult.STRICTLY_ASSIGNABLE : AssignableResult.STRICTLY_NOT_ASSIGNABLE;
    } else if (rOperand instanceof JSTypeImpl) {
      String elementQName = rOperand.getResolvedTypeText();
      
      PsiFile elementScope = ((JSTypeImpl)rOperand).getScope();
      // If the right type has no scope, the typedef lookup uses the left operand's file when the
      // left operand is a JSTypeBaseImpl.
      if (elementScope == null && thisOperand instanceof JSTypeBaseImpl) elementScope = ((JSTypeBaseImpl)thisOperand).getScope();

      if (((JSTypeImpl)rOperand).isExplicitlyDeclared()) {
        // A fresh context is created so that typedef expansions and compared pairs can still be
        // cached during this call.
        if (processingContext == null) processingContext = new ProcessingContext();
        Map<String,JSType> evaluatedTypedefs = processingContext.get(JSTypeImpl.ourTypedefsExpandedKey);
        if (evaluatedTypedefs == null) {
          evaluatedTypedefs = new THashMap<String, JSType>();
          processingContext.put(JSTypeImpl.ourTypedefsExpandedKey, evaluatedTypedefs);
        }

        // containsKey is used rather than a null test, so a cached null, meaning the name is no
        // typedef, skips another expansion.
        final JSType typedefValue = evaluatedTypedefs.containsKey(elementQName)
                                    ? evaluatedTypedefs.get(elementQName)
                                    : JSTypeEvaluateManager.expandTypedefs(elementScope, elementQName);
        evaluatedTypedefs.put(elementQName, typedefValue);
        if (typedefValue != null) {
          // If this pair of names was already compared in the same context, the check is already
          // running further up the stack, and answering assignable breaks the cycle.
          if (checkClassesAlreadyCompared(thisOperand.getResolvedTypeText(), typedefValue.getResolvedTypeText(), processingContext)) {
            return AssignableResult.STRICTLY_ASSIGNABLE;
          }
          return thisOperand.isDirectlyAssignableType(typedefValue, processingContext) ? AssignableResult.STRICTLY_ASSIGNABLE : AssignableResult.STRICTLY_NOT_ASSIGNABLE;
        }
      }
      // Only special named types ask their helper here. Other named types fall through to the
      // equivalence test at the end and get a non-strict answer when they differ.
      if (thisOperand instanceof JSSpecialNamedTypeImpl &&
        ((JSSpecialNamedTypeImpl)thisOperand).getTypeHelper().areNamedTypesAssignable((JSNamedType)thisOperand, (JSNamedType)rOperand, processingContext)
        ) {
        return AssignableResult.STRICTLY_ASSIGNABLE;
      }
    } else if (rOperand instanceof JSDecoratedTypeImpl && !((JSDecoratedTypeImpl)rOperand).getDecorations().isEmpty()) {
      return thisOperand.isDirectlyAssignableType(((JSDecoratedTypeImpl)rOperand).getType(), processingContext) ?
             AssignableResult.STRICTLY_ASSIGNABLE:
             AssignableResult.STRICTLY_NOT_ASSIGNABLE;
    } else if (rOperand instanceof JSTypeofTypeImpl) {
      // typeof types are compared by the type they evaluate to.
      return thisOperand.isDirectlyAssignableType(((JSTypeofTypeImpl)rOperand).evaluateType(), processingContext) ?
             AssignableResult.STRICTLY_ASSIGNABLE:
             AssignableResult.STRICTLY_NOT_ASSIGNABLE;
    }

    // Equivalent types are strictly assignable. Otherwise the answer stays open as possibly not
    // assignable, and the caller applies its own rules.
    return thisOperand.isEquivalentTo(rOperand, processingContext) ?  AssignableResult.STRICTLY_ASSIGNABLE : AssignableResult.POSSIBLY_NOT_ASSIGNABLE;
  }

  @Nullable
  public static JSRecordTypeImpl buildWithAppliedGenericArguments(@NotNull JSClass jsClass, @NotNull JSGenericTypeImpl type) {
    if (jsClass instanceof TypeScriptTypeParameterListOwner) {
      final TypeScriptTypeParameterList list = ((TypeScriptTypeParameterListOwner)jsClass).getTypeParameterList();
      if (list != null) {
        final Map<String, JSType> genericArgumentsMap = new THashMap<String, JSType>();
        final TypeScriptTypeParameter[] typeParameters = list.getTypeParameters();
        final List<JSType> arguments = type.getArguments();
        // Parameters are paired with arguments by position. Parameters beyond the argument count,
        // or paired with a null argument, are left out of the map. Example: parameters T and U
        // with the single argument string give {T: string}.
        for(int i = 0; i < typeParameters.length; ++i) {
          final JSType argumentType = i < arguments.size() ? arguments.get(i) : null;
          if (argumentType != null) genericArgumentsMap.put(typeParameters[i].getName(), argumentType);
        }

        JSType baseType = type.getType();
        // The static flag of the referenced base type is passed on when the record type is built
        // from the class.
        boolean isStatic = baseType instanceof JSNamedType && ((JSNamedType)baseType).isStaticOrInstance() == JSNamedType.StaticOrInstance.STATIC;
        return (JSRecordTypeImpl)JSTypeUtils.applyGenericArguments(
          TypeScriptTypeParser.buildTypeFromClass(jsClass, isStatic),
          genericArgumentsMap
        );
      }
    }
    return null;
  }

  public static boolean isEquivalentCommon(final JSType thisOperand, final JSType rOperand, @Nullable final ProcessingContext processingContext) {
    // Only generic parameters and typeof types on the right are handled here, with the direction
    // reversed. Every other pair gives false, and the caller runs its own test.
    if (rOperand == null || thisOperand == null) return false;
    if (rOperand instanceof JSGenericParameterImpl) {
      return rOperand.isEquivalentTo(thisOperand, processingContext);
    } else if (rOperand instanceof JSTypeofTypeImpl) {
      return rOperand.isEquivalentTo(thisOperand, processingContext);
    } 

    return false;
  }
}
