/*
 * Works out the concrete type that a call or member access yields when its declared type mentions
 * generic parameters. evaluateGenerics first binds parameter names from the call's argument types.
 * It does this by wrapping each generic parameter of the callee's parameter types in a
 * MappingGenericParameter and letting assignability checks record bindings into a map shared
 * through a ProcessingContext. For a qualified reference, it then finds the generic parameters
 * declared around the member's declaration and binds them from the qualifier's type, walking the
 * superclass chain when the member is declared in an ancestor.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.index.JSIndexEntry;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.index.JSNamespace;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.types.JSGenericParameterImpl;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.lang.javascript.psi.types.JSTypeSourceFactory;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;
import com.intellij.util.ProcessingContext;
import com.intellij.util.TreeItem;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A helper class for evaluating generic types.
 */
public class JSGenericTypesEvaluator {
  private static JSGenericTypesEvaluator INSTANCE = null;

  protected JSGenericTypesEvaluator() {
  }

  /**
   * Lazily creates the shared instance on the first call; later calls return the same object.
   */
  public static JSGenericTypesEvaluator getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new JSGenericTypesEvaluator();
    }
    return INSTANCE;
  }

  /**
   * Returns null only for a null type, as the contract states. Call-site inference runs before
   * qualifier-based substitution, so names bound from the arguments are substituted before the
   * qualifier step examines the type.
   */
  @Nullable
  @Contract("!null, _, _ -> !null")
  public JSType evaluateGenerics (@Nullable JSType type, JSExpression methodExpression, @Nullable PsiElement resolvedFunction) {
    if (type == null) return null;

    // Inference from arguments needs the expression to be the callee of a call, and a resolved
    // target that is a function: either PSI, or an index proxy whose stored type marks it as a
    // function symbol.
    if (methodExpression != null &&
        methodExpression.getParent() instanceof JSCallExpression &&
        (resolvedFunction instanceof JSFunction ||
         (resolvedFunction instanceof JSNamedElementProxy && BaseJSSymbolProcessor.isFunctionSymbol(((JSNamedElementProxy) resolvedFunction).getType())))) {
      List<JSType> parameterTypes = new ArrayList<JSType>();

      if (resolvedFunction instanceof JSFunction) {
        final JSParameter[] parameters = ((JSFunction)resolvedFunction).getParameters();

        for(JSParameter parameter:parameters) {
          parameterTypes.add(parameter.getType());
        }
      } else {
        // Proxies carry no PSI types, so each parameter type is rebuilt from its indexed type
        // string, with the source recording whether that type was written explicitly.
        for (JSNamedElementProxy proxy : JSIndexEntry.getParametersProxies((JSNamedElementProxy) resolvedFunction)) {
          JSTypeSource source = JSTypeSourceFactory.createTypeSource(proxy, proxy.getIndexItem().isTypeExplicitlyDeclared());
          parameterTypes.add(JSTypeUtils.createType(proxy.getIndexItem().getTypeString(), source));
        }
      }

      JSExpression[] arguments = ((JSCallExpression)methodExpression.getParent()).getArguments();
      Map<String, JSType> genericArguments = inferGenericArgumentsFromCall(parameterTypes, arguments);

      type = JSTypeUtils.applyGenericArguments(type, genericArguments);
    }

    // For a qualified reference such as a.get(), the qualifier's type may supply arguments for the
    // class-level parameters of the member's declaring class.
    if (methodExpression instanceof JSReferenceExpression) {
      JSExpression qualifier = ((JSReferenceExpression)methodExpression).getQualifier();
      if (qualifier != null) {
        type = evaluateGenericsFromQualifier(type, qualifier);
      }
    }

    return type;
  }

  /**
   * Key under which the binding map from parameter name to type is shared with
   * MappingGenericParameter during the assignability checks below.
   */
  static Key<Map<String,JSType>> ourGenericArgumentsMapKey = Key.create("generic.arguments");
  protected static Map<String, JSType> inferGenericArgumentsFromCall(List<JSType> parameterTypes, JSExpression[] arguments) {
    Map<String, JSType> genericArguments = new THashMap<String, JSType>();
    ProcessingContext processingContext = new ProcessingContext();

    processingContext.put(ourGenericArgumentsMapKey, genericArguments);

    // Arguments and parameters are matched by position up to the shorter list. A parameter without
    // a type, or without generic parameters, binds nothing.
    for(int i = 0; i < arguments.length && i < parameterTypes.size(); i++) {
      final JSType exprType = JSResolveUtil.getExpressionJSType(arguments[i]);

      JSType paramType = parameterTypes.get(i);
      if (paramType == null || !JSTypeUtils.hasGenericParameter(paramType)) {
        continue;
      }

      // Each generic parameter is replaced by a MappingGenericParameter carrying this same mapper,
      // so generic parameters inside types recorded as bindings are wrapped the same way.
      paramType = JSTypeUtils.applyCompositeMapping(paramType, new Function<JSType, JSType>() {
        @Override
        public JSType fun(JSType type) {
          if (type instanceof JSGenericParameterImpl) {
            return new MappingGenericParameter(this, type.getTypeText(), type.getSource());
          }
          return type;
        }
      });

      // The boolean result is ignored; the call is made only to fill genericArguments. The first
      // argument that binds a name wins: for f(a: T, b: T) called with a number and a string, T
      // maps to number, and the second argument is then checked against number.
      paramType.isDirectlyAssignableType(exprType, processingContext);
    }

    return genericArguments;
  }

  @NotNull
  public JSType evaluateGenericsFromQualifier(@NotNull JSType type, @NotNull JSExpression qualifier) {
    final PsiElement sourceElement = type.getSource().getSourceElement();
    final JavaScriptIndex index;
    List<String> javaScriptGenericParameters = null;
    JSNamespace namespace = null;

    if (sourceElement instanceof JSNamedElement) {
      index = JavaScriptIndex.getInstance(sourceElement.getProject());
      JSNamedElementProxy proxy = index.findNamedElementProxy((JSNamedElement)sourceElement);
      final JSIndexEntry entry;

      if (proxy != null && (entry = index.getEntryForFile(sourceElement.getContainingFile())) != null) {
        namespace = proxy.getIndexItem().getNamespace();

        // Walks outward from the declaration's namespace to the nearest one that declares generic
        // parameters. namespace is left pointing at that one, so it is non-null whenever
        // parameters were found, as findTypeArgumentsForClassInHierarchy requires.
        while(namespace != null) {
          javaScriptGenericParameters = entry.getGenericParameters(namespace);
          if (javaScriptGenericParameters != null) break;
          namespace = namespace.getParent();
        }

        if(javaScriptGenericParameters != null) {
          final List<String> genericParameters = javaScriptGenericParameters;

          // Plain types whose text matches a declared parameter name become generic parameters, so
          // a member typed T inside a namespace declaring T can later be substituted.
          type = JSTypeUtils.applyCompositeMapping(type, new Function<JSType, JSType>() {
            @Override
            public JSType fun(JSType type) {
              if (type instanceof JSTypeImpl && genericParameters.contains(type.getTypeText())) {
                return new JSGenericParameterImpl(type.getTypeText(), type.getSource());
              }
              return type;
            }
          });
        }
      }
    }

    // Substitution needs both a declared parameter list and a type that still contains generic
    // parameters after the step above.
    if (javaScriptGenericParameters != null && JSTypeUtils.hasGenericParameter(type)) {
      JSType qualifierType = JSResolveUtil.getExpressionJSType(qualifier);

      if (qualifierType != null) {
        Map<String, JSType> typeArguments = findTypeArgumentsForClassInHierarchy(qualifierType, namespace, sourceElement);
        type = JSTypeUtils.applyGenericArguments(type, typeArguments);
      }
    }

    return type;
  }

  /**
   * Maps the parameter names of parentClassNamespace to types read off genericType, the
   * qualifier's type. If the qualifier's class is that class, its type arguments are paired by
   * position with the names; otherwise the arguments are carried down the superclass chain to it.
   */
  @NotNull
  private static Map<String, JSType> findTypeArgumentsForClassInHierarchy(@NotNull JSType genericType,
                                                                          @NotNull JSNamespace parentClassNamespace,
                                                                          @NotNull PsiElement scopeElement) {
    String qName = JSTypeUtils.getQualifiedNameMatchingType(genericType, true);

    // A type with no matching qualified name yields no bindings.
    if (qName == null) {
      return Collections.emptyMap();
    }

    String parentClassName = parentClassNamespace.getQualifiedName();
    if (parentClassName.equals(qName)) {
      List<String> genericParameters =
        parentClassNamespace.getRootNs().getEntry().getGenericParameters(parentClassNamespace);

      if (genericParameters == null) return Collections.emptyMap();

      List<JSType> arguments = JSTypeUtils.getGenericTypeArguments(genericType);
      if (arguments == null) return Collections.emptyMap();

      Map<String, JSType> typeArguments = new THashMap<String, JSType>();

      // Pairs by position up to the shorter list, so with parameters [K, V] and a single argument
      // only K is bound.
      for(int i = 0; i < genericParameters.size() && i < arguments.size(); i++) {
        typeArguments.put(genericParameters.get(i), arguments.get(i));
      }

      return typeArguments;
    }

    // Builds the ancestor tree rooted at the qualifier's class and locates parentClass in it.
    TreeItem<String> root = JSTypeEvaluateManager.buildSuperClassesHierarchy(scopeElement, qName);
    TreeItem<String> parentClass = JSTypeEvaluateManager.findSuperClass(root, parentClassName);

    List<String> pathToSuperClass = new ArrayList<String>();

    // Climbs from parentClass toward the root, prepending each node, so the path runs from the
    // nearest superclass down to parentClass. If parentClass is not found, the path is empty and
    // the qualifier's own bindings are returned.
    while(parentClass != null && parentClass != root) {
      pathToSuperClass.add(0, parentClass.getData());
      parentClass = parentClass.getParent();
    }

    Map<String, JSType> typeArguments = getTypeArgumentsMap(genericType, scopeElement);

    // Each superclass entry is parsed as a type, and the current bindings are substituted into it.
    // That type's arguments then become the bindings for the superclass's own parameter names. A
    // failed parse gives up with no bindings.
    for(String superClass: pathToSuperClass) {
      JSType type = JSTypeUtils.createType(superClass, JSTypeSource.EXPLICITLY_DECLARED);

      if (type == null) return Collections.emptyMap();

      type = JSTypeUtils.applyGenericArguments(type, typeArguments);
      typeArguments = getTypeArgumentsMap(type, scopeElement);
    }

    return typeArguments;
  }

  /**
   * Pairs genericType's arguments with the parameter names of the first namespace for its
   * qualified name that declares any. The result is empty when the type has no name or no
   * arguments, or when no such namespace exists.
   */
  private static Map<String, JSType> getTypeArgumentsMap(JSType genericType, PsiElement scopeElement) {
    String qName = JSTypeUtils.getQualifiedNameMatchingType(genericType, true);
    List<JSType> arguments = JSTypeUtils.getGenericTypeArguments(genericType);

    if (qName != null && arguments != null) {
      Map<String, JSType> typeArguments = new THashMap<String, JSType>();
      List<JSNamespace> namespaces = JSTypeEvaluateManager.findNsesByText(qName, scopeElement.getContainingFile());

      for(JSNamespace namespace: namespaces) {
        List<String> genericParameters = namespace.getRootNs().getEntry().getGenericParameters(namespace);
        if (genericParameters == null) continue;

        for(int i = 0; i < genericParameters.size() && i < arguments.size(); i++) {
          typeArguments.put(genericParameters.get(i), arguments.get(i));
        }
        break;
      }
      return typeArguments;
    }
    return Collections.emptyMap();
  }
}
