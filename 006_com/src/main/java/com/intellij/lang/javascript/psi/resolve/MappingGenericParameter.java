/*
 * Stands in for a generic parameter during call-site inference. When asked whether a type is
 * assignable or equivalent to it, it reads the binding map from the ProcessingContext under
 * JSGenericTypesEvaluator's key. It then either checks against the existing binding for its name
 * or records the offered type as that binding on first use.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.types.JSGenericParameterImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

class MappingGenericParameter extends JSGenericParameterImpl {
  /**
   * Mapper that wraps generic parameters. It is reused so that types recorded as bindings get
   * their own generic parameters wrapped the same way.
   */
  final Function<JSType,JSType> mapper;

  MappingGenericParameter(Function<JSType, JSType> mapper, String typeText, JSTypeSource source) {
    super(typeText, source);
    this.mapper = mapper;
  }

  @Override
  public boolean isDirectlyAssignableType(@Nullable JSType elementType, @Nullable ProcessingContext processingContext) {
    // Without a context there is no map to consult, so any type is accepted.
    if (processingContext == null) return true;

    final Map<String, JSType> genericArgumentsMap = processingContext.get(JSGenericTypesEvaluator.ourGenericArgumentsMapKey);
    final JSType alreadyMappedType = genericArgumentsMap != null ? genericArgumentsMap.get(getTypeText()):null;

    if (alreadyMappedType != null) return alreadyMappedType.isDirectlyAssignableType(elementType, processingContext);

    // A generic parameter is never recorded as a binding, so an argument whose type is itself
    // generic leaves the name free for a later argument.
    if (genericArgumentsMap != null && !(elementType instanceof JSGenericParameterImpl)) {
      genericArgumentsMap.put(getTypeText(), replaceGenericParameters(elementType));
    }

    return true;
  }

  @Override
  public boolean isEquivalentTo(@Nullable JSType type, @Nullable ProcessingContext processingContext) {
    // Two generic parameters are equivalent exactly when their names match; no binding is made.
    if (type instanceof JSGenericParameterImpl) return getTypeText().equals(type.getTypeText());

    if (type != null && processingContext != null) {
      final Map<String, JSType> genericArgumentsMap = processingContext.get(JSGenericTypesEvaluator.ourGenericArgumentsMapKey);
      if (genericArgumentsMap != null) {
        JSType mappedType = genericArgumentsMap.get(getTypeText());
        if (mappedType != null) return mappedType.isEquivalentTo(type, processingContext);
        // first occurrence: record the type as this parameter's mapping
        genericArgumentsMap.put(getTypeText(), replaceGenericParameters(type));
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the type unchanged when it has no generic parameters; otherwise each one is passed
   * through the mapper, which in the evaluator wraps it as a MappingGenericParameter.
   */
  private JSType replaceGenericParameters(JSType type) {
    if (JSTypeUtils.hasGenericParameter(type)) {
      type = JSTypeUtils.applyCompositeMapping(type, new Function<JSType, JSType>() {
        @Override
        public JSType fun(JSType type) {
          return mapper.fun(type);
        }
      });
    }
    return type;
  }
}
