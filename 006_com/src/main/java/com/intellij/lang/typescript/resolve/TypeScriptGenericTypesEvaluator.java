/*
 * Binds TypeScript generic type parameters to concrete types. For a member type reached through a
 * qualifier, evaluateGenericsFromQualifier resolves the class named by the qualifier's type and
 * hands it to processClassWithGenericArguments. That method walks extends and implements clauses
 * depth-first, rewriting type arguments at each level, until it reaches the class that declares
 * the member. There the map from parameter names to arguments is applied to the type held in a
 * shared Ref. A separate static entry point binds a function type's parameters from a call's
 * arguments.
 */
package com.intellij.lang.typescript.resolve;

import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.ecmascript6.TypeScriptTypeNameResolver;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptType;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeArgumentList;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameter;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterList;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptTypeParameterListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.resolve.JSGenericTypesEvaluator;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.JSTypeResolveResult;
import com.intellij.lang.javascript.psi.types.JSFunctionTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.TypeScriptTypeParser;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TypeScriptGenericTypesEvaluator extends JSGenericTypesEvaluator
{
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static TypeScriptGenericTypesEvaluator INSTANCE = null;

    /**
     * Protected so subclasses can extend the evaluator; callers get the shared one through
     * getInstance.
     */
    protected TypeScriptGenericTypesEvaluator()
    {
    }

    /** The function type with its generic parameters bound to what the call's arguments give them. */
    @NotNull
    public static JSType applyTypeScriptGenericArguments(@NotNull JSFunctionTypeImpl functionType, @NotNull JSCallExpression call)
    {
        // Collects the declared parameter types in declaration order, as the list that
        // inferGenericArgumentsFromCall matches against the call's arguments.
        List<JSType> parameterTypes = new ArrayList<JSType>();
        for (JSParameterTypeDecorator parameter : functionType.getParameters()) parameterTypes.add(parameter.getType());
        return JSTypeUtils.applyGenericArguments(functionType, inferGenericArgumentsFromCall(parameterTypes, call.getArguments()));
    }

    public static TypeScriptGenericTypesEvaluator getInstance()
    {
        // Created lazily on first use; later calls return the same object.
        if(INSTANCE == null)
        {
            INSTANCE = new TypeScriptGenericTypesEvaluator();
        }
        return INSTANCE;
    }

    @NotNull
    @Override
    public JSType evaluateGenericsFromQualifier(@NotNull JSType type, @NotNull final JSExpression jsExpr)
    {
        // For the JavaScript dialect the base class evaluation runs first; for other dialects the
        // type passes in unchanged and only the TypeScript logic below applies.
        type = !DialectDetector.isJavaScript(jsExpr) ? type : super.evaluateGenericsFromQualifier(type, jsExpr);
        // Nothing to bind: a type with no generic parameter is returned as is, skipping all
        // resolution.
        if(!JSTypeUtils.hasGenericParameter(type))
        {
            return type;
        }
        // The element that declared the member type. Its enclosing class is the target the
        // hierarchy walk must reach, and it is also the context for resolving the qualifier's type
        // name.
        final PsiElement typeSourceElement = JSResolveUtil.unwrapProxy(type.getSource().getSourceElement());
        // Carries the result through the recursive walk; it stays the input type if the target
        // class is never reached.
        final Ref<JSType> refType = Ref.create(type);
        JSType expressionJSType = JSResolveUtil.getExpressionJSType(jsExpr);
        List<JSType> arguments = JSTypeUtils.getGenericTypeArguments(expressionJSType);

        // The qualifier has explicit type arguments. For example, for a value of type Box<string>,
        // Box is resolved and the walk starts with [string].
        if(arguments != null && typeSourceElement != null && expressionJSType != null)
        {
            final String qualifiedName = JSTypeUtils.getQualifiedNameMatchingType(expressionJSType, false);
            if(qualifiedName != null)
            {
                final JSTypeResolveResult jsTypeResolveResult = TypeScriptTypeNameResolver.resolveTypeName(qualifiedName, typeSourceElement);
                if(jsTypeResolveResult != null)
                {
                    final JSClass clazz = TypeScriptClassResolver.getInstance().findAnyClassByQName(
                            jsTypeResolveResult.getQualifiedName(),
                            jsTypeResolveResult.getSearchScope()
                    );

                    if(clazz instanceof TypeScriptTypeParameterListOwner)
                    {
                        processClassWithGenericArguments(
                                clazz, arguments,
                                PsiTreeUtil.getParentOfType(typeSourceElement, JSClass.class),
                                refType
                        );
                    }
                }
            }
        }
        else if(expressionJSType instanceof JSTypeImpl)
        {
            // The qualifier type has no type arguments. For example, with class Foo extends
            // Base<number>, resolving Foo by its simple text and walking with an empty list still
            // binds Base's parameters from the extends clause.
            final JSTypeResolveResult jsTypeResolveResult = TypeScriptTypeNameResolver.resolveTypeName(
                    expressionJSType.getTypeText(JSType.TypeTextFormat.SIMPLE),
                    expressionJSType.getSource().getSourceElement()
            );
            final JSClass clazz = jsTypeResolveResult == null ? null : TypeScriptClassResolver.getInstance().findAnyClassByQName(
                    jsTypeResolveResult.getQualifiedName(),
                    jsTypeResolveResult.getSearchScope()
            );

            JSClass requiredParentClass = PsiTreeUtil.getParentOfType(typeSourceElement, JSClass.class);
            // Both the qualifier's class and the declaring class must be found; otherwise the type
            // is returned unbound.
            if(clazz != null && requiredParentClass != null)
            {
                processClassWithGenericArguments(clazz, new ArrayList<>(), requiredParentClass, refType);
            }
        }
        return refType.get();
    }

    /**
     * Depth-first search from jsClass toward requiredParentClass. Returns false once the target is
     * reached and the binding applied, which stops every caller up the recursion; true means keep
     * searching other super references. Worked case: class A<T> extends B<T[]>, target B<U>,
     * arguments [string]. T maps to string, so B's argument T[] becomes string[], and in the
     * recursive call U maps to string[] and is applied.
     */
    private static boolean processClassWithGenericArguments(
            JSClass jsClass,
            List<JSType> typeArgumentsList,
            JSClass requiredParentClass,
            Ref<JSType> appliedGenerics
    )
    {
        // A class without type parameters ends this branch without applying anything, and its own
        // supertypes are not visited.
        if(!(jsClass instanceof TypeScriptTypeParameterListOwner))
        {
            return true;
        }
        if(jsClass.isEquivalentTo(requiredParentClass))
        {
            TypeScriptTypeParameterList typeParameterList = ((TypeScriptTypeParameterListOwner)jsClass).getTypeParameterList();

            Map<String, JSType> genericArguments = null;
            if(typeParameterList != null)
            {
                genericArguments = new THashMap<>();
                TypeScriptTypeParameter[] parameters = typeParameterList.getTypeParameters();
                // Binds by position: parameters beyond the supplied arguments stay unbound and
                // surplus arguments are ignored.
                for(int i = 0; i < parameters.length; i++)
                {
                    if(typeArgumentsList.size() > i)
                    {
                        genericArguments.put(parameters[i].getName(), typeArgumentsList.get(i));
                    }
                }
            }

            // Replaces the shared result. A class with no type parameter list passes a null map
            // here, and returning false tells every enclosing call to stop.
            appliedGenerics.set(JSTypeUtils.applyGenericArguments(appliedGenerics.get(), genericArguments));
            return false;
        }
        TypeScriptTypeParameterList typeParameterList = ((TypeScriptTypeParameterListOwner)jsClass).getTypeParameterList();

        List<JSReferenceExpression> superReferences = new ArrayList<>();
        JSReferenceList extendsList = jsClass.getExtendsList();
        JSReferenceList implementsList = jsClass.getImplementsList();
        JSReferenceExpression[] extendsListExpressions = extendsList != null ? extendsList.getExpressions() : null;
        JSReferenceExpression[] implementsListExpressions = implementsList != null ? implementsList.getExpressions() : null;

        // Extends entries are queued before implements entries, so a path through the extends
        // clause is searched first.
        if(extendsListExpressions != null)
        {
            superReferences.addAll(Arrays.asList(extendsListExpressions));
        }
        if(implementsListExpressions != null)
        {
            superReferences.addAll(Arrays.asList(implementsListExpressions));
        }

        if(!superReferences.isEmpty())
        {
            // Maps this class's parameter names to the arguments it was reached with; used to
            // rewrite the type arguments written on its supertypes.
            TypeScriptTypeParameter[] parameters = typeParameterList != null ? typeParameterList.getTypeParameters() : TypeScriptTypeParameter.EMPTY_ARRAY;
            Map<String, JSType> typeArguments = new THashMap<>();
            for(int i = 0; i < parameters.length; i++)
            {
                if(typeArgumentsList.size() > i)
                {
                    typeArguments.put(parameters[i].getName(), typeArgumentsList.get(i));
                }
            }

            for(JSReferenceExpression superReference : superReferences)
            {
                // Type arguments are read from the sibling right after the reference; a supertype
                // written without them is not followed.
                final PsiElement next = superReference.getNextSibling();
                if(next instanceof TypeScriptTypeArgumentList)
                {
                    List<JSType> superclassTypeArguments = new ArrayList<>();

                    final TypeScriptType[] genericTypes = ((TypeScriptTypeArgumentList)next).getTypeArguments();
                    for(TypeScriptType genericType : genericTypes)
                    {
                        // Substitutes this class's bindings into each written argument; for
                        // example, T[] with T bound to string becomes string[].
                        JSType expandedType = JSTypeUtils.applyGenericArguments(
                                TypeScriptTypeParser.buildTypeFromTypeScript(genericType), typeArguments
                        );
                        superclassTypeArguments.add(expandedType);
                    }

                    // A reference may resolve to several declarations; each is tried in turn until
                    // one reaches the target.
                    for(ResolveResult resolveResult : superReference.multiResolve(false))
                    {
                        PsiElement superClass = JSResolveUtil.unwrapProxy(resolveResult.getElement());
                        if(superClass instanceof JSClass &&
                           !processClassWithGenericArguments((JSClass)superClass, superclassTypeArguments, requiredParentClass, appliedGenerics)
                                )
                        {
                            return false;
                        }
                    }
                }
            }
        }
        // The target is not reachable from this class, so the caller goes on with its remaining
        // supertypes.
        return true;
    }

}
