/*
 * Builds the list of smart-completion variants for a JavaScript or ActionScript expression: items
 * whose type fits what the surrounding code expects. Language-specific contributors are asked
 * first, and the first one that answers wins. If none answers, getSmartVariants picks a branch
 * from the parent element. Under new/as/is/instanceof it offers classes and their inheritors. In
 * type positions it offers a type inferred from usage, and elsewhere a resolve processor collects
 * members, globals and statics whose types pass isAcceptableVariant. Every non-empty result passes
 * through wrapVariants, which may force a comma tail. initProcessingContext must build the context
 * that isAcceptableVariant reads its place and cached verdicts from.
 */
package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.TailType;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.dialects.JSDialectSpecificHandlersFactory;
import com.intellij.lang.javascript.flex.ImportUtils;
import com.intellij.lang.javascript.index.JSPackageIndex;
import com.intellij.lang.javascript.index.JSPackageIndexInfo;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSArgumentList;
import com.intellij.lang.javascript.psi.JSBinaryExpression;
import com.intellij.lang.javascript.psi.JSCommonTypeNames;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSForInStatement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterList;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.CompletionResultSink;
import com.intellij.lang.javascript.psi.resolve.JSClassResolver;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.JSSyntheticNamedElement;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.lang.javascript.psi.resolve.SinkResolveProcessor;
import com.intellij.lang.javascript.psi.resolve.VariantsProcessor;
import com.intellij.lang.javascript.psi.types.JSAnyType;
import com.intellij.lang.javascript.psi.types.JSGenericTypeImpl;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSTypeImpl;
import com.intellij.lang.javascript.psi.types.JSTypeSourceFactory;
import com.intellij.lang.javascript.psi.types.primitives.JSBooleanType;
import com.intellij.lang.javascript.psi.types.primitives.JSObjectType;
import com.intellij.lang.javascript.psi.types.primitives.JSPrimitiveFunctionType;
import com.intellij.lang.javascript.search.JSClassSearch;
import com.intellij.lang.javascript.types.TypeFromUsageDetector;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveState;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ProcessingContext;
import com.intellij.util.Query;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSSmartCompletionVariantsHandler {

  @Nullable
  static Object[] getSmartVariants(@NotNull PsiElement expr, boolean ecma) {
    final PsiElement parent = expr.getParent();

    final List<Object> variants = new ArrayList<Object>();
    // Only the first contributor that returns a non-null list is used; later contributors are not
    // consulted.
    final List<JSSmartCompletionContributor> contributors = JSSmartCompletionContributor.INSTANCE.allForLanguage(expr.getContainingFile().getLanguage());
    for (JSSmartCompletionContributor contributor : contributors) {
      final List<Object> contributorVariants = contributor.getSmartCompletionVariants(expr);
      if (contributorVariants != null) return wrapVariants(contributorVariants, expr);
    }

    // Name of the parameter this argument fills, as in f(x|) filling parameter "x"; a result with
    // that exact name gets a higher smart priority in the results loop below.
    String referencedParameterName = null;

    if (parent instanceof JSArgumentList && expr instanceof JSReferenceExpression) {
      final JSParameter parameter = JSResolveUtil.findParameterForUsedArgument((JSReferenceExpression)expr, (JSArgumentList)parent);
      if (parameter != null) {
        referencedParameterName = parameter.getName();
      }
    }

    // Index into the resolve results, counting only accepted entries, from which the entries are
    // statics of the expected class and get a "ClassName." prefix; MAX_VALUE means no such
    // entries.
    int qualifiedStaticVariantsStart = Integer.MAX_VALUE;
    final Project project = expr.getProject();
    // Non-null only when the parent is a new expression or an as/is/instanceof binary expression,
    // see findClassType.
    JSType e = JSTypeUtils.getValuableType(findClassType(parent));
    if (e != null && ecma) {
      JSClass clazz = e.resolveClass();
      // Vector-typed generics skip inheritor search and fall into the else branch, which offers
      // "Type()" and "<T>[]" forms instead.
      if (clazz != null && !JSGenericTypeImpl.isGenericActionScriptVectorType(e)) {
        // Qualified names already offered; it stops the same class from appearing twice when both
        // implementation and inheritor searches run.
        final Set<String> processedCandidateNames = new THashSet<String>(50);
        final Query<JSClass> query;
        if (clazz.isInterface()) {
          query = JSClassSearch.searchInterfaceImplementations(clazz, true, expr.getResolveScope());
        } else {
          // A concrete class offers itself at priority 102, above the 101 given to its inheritors.
          final LookupElement lookupItem = JSLookupUtilImpl.createPrioritizedLookupItem(clazz, clazz.getName(), 102,
                                                                       false, true);
          final CompletionResultSet completionResultSet = JSCompletionContributor.getInstance().getCompletionResultSet();
          // Besides being returned, the item is pushed into the live result set with an insert
          // handler, but only in a non-headless application.
          if (completionResultSet != null && !ApplicationManager.getApplication().isHeadlessEnvironment()) {
            ((LookupItem<?>) lookupItem).setInsertHandler(new JavaScriptCompletionData.JSInsertHandler());
            completionResultSet.addElement(lookupItem);
          }
          variants.add(lookupItem);
          processedCandidateNames.add(clazz.getQualifiedName());
          query = JSClassSearch.searchClassInheritors(clazz, true, expr.getResolveScope());
        }
        addAllClassesFromQuery(variants, query, parent, processedCandidateNames);

        final IElementType opSign;
        if (clazz.isInterface() && parent instanceof JSBinaryExpression &&
            ((opSign = ((JSBinaryExpression)parent).getOperationSign()) == JSTokenTypes.AS_KEYWORD ||
             opSign == JSTokenTypes.IS_KEYWORD)) {
          addAllClassesFromQuery(variants, JSClassSearch.searchClassInheritors(clazz, true, expr.getResolveScope()), parent, processedCandidateNames);
        }

        final JSCompletionContributor contributor = JSCompletionContributor.getInstance();
        // Outside the explicit smart-completion action, the offered names are handed to the
        // contributor, presumably so ordinary completion does not repeat them.
        if (!contributor.isDoingSmartCodeCompleteAction()) contributor.setAlreadyUsedClassesSet(processedCandidateNames);
      } else {
        // Reached when the class does not resolve or the type is a Vector generic; clazz may be
        // null here and is then passed as a null lookup object.
        String typeText = e.getTypeText();

        if (!(e instanceof JSAnyType)) {
          variants.add(JSLookupUtilImpl.createPrioritizedLookupItem(clazz, ImportUtils.importAndShortenReference(typeText, parent, false, true).first + "()", 101, true, true));
        }

        // A generic signature such as Vector.<Foo> yields an extra "<Foo>[]" item tied to the
        // Array class.
        final JSResolveUtil.GenericSignature signature = JSResolveUtil.extractGenericSignature(typeText);
        if (signature != null) {
          variants.add(JSLookupUtilImpl.createPrioritizedLookupItem(JSNamedType.createType("Array", JSTypeSourceFactory.createTypeSource(parent), JSNamedType.StaticOrInstance.INSTANCE).resolveClass(),
                                                        "<" + ImportUtils.importAndShortenReference(signature.genericType, parent, false, true).first + ">" + "[]", 101, true, true));
        }
      }

      return variants.isEmpty() ? ArrayUtil.EMPTY_OBJECT_ARRAY:wrapVariants(variants, expr);
    } else if (e instanceof JSNamedType && !ecma) {
      final String className = e.getTypeText();
      final LookupElement lookupItem = JSLookupUtilImpl.createPrioritizedLookupItem(null, className, 101,
                                                                             false, false);
      variants.add(lookupItem);
      addAllJSClassInheritors(variants, className, parent);
    } else if (expr instanceof JSReferenceExpression && ecma &&
               (((JSReferenceExpression)expr).getQualifier() == null)) {

      // Strict type context is a type annotation position, e.g. after "var x:"; here the type is
      // inferred from how the variable or function is used.
      if (JSResolveUtil.isExprInStrictTypeContext((JSReferenceExpression)expr)) {
        if (parent instanceof JSVariable || parent instanceof JSFunction) {
          String type = TypeFromUsageDetector.detectTypeFromUsage(parent, parent.getContainingFile());

          // Fallback for "for each (var x in list)": if list has an array type, x's type is that
          // array's component type.
          if (type == null && parent instanceof JSVariable) {
            final PsiElement maybeVarStmt = parent.getParent();
            final PsiElement forStatement = maybeVarStmt instanceof JSVarStatement ? maybeVarStmt.getParent():null;

            if (forStatement instanceof JSForInStatement && ((JSForInStatement)forStatement).isForEach() &&
                maybeVarStmt == ((JSForInStatement)forStatement).getDeclarationStatement()) {

              // for each (x in collection): take the component type of the collection
              final JSExpression collectionExpression = ((JSForInStatement)forStatement).getCollectionExpression();
              if (collectionExpression != null) {
                final String collectionExpressionType =
                  JSResolveUtil.getQualifiedExpressionType(collectionExpression, collectionExpression.getContainingFile());
                if (collectionExpressionType != null &&
                    JSTypeEvaluateManager.isArrayType(collectionExpressionType)) {
                  type = JSTypeEvaluateManager.getComponentType(collectionExpressionType);
                }
              }
            }
          }

          if (type != null) {
            // The inferred name is resolved to a qualified name before lookup, so the class search
            // and the import shortening both see the full name.
            type = JSClassResolver.getInstance().resolveTypeName(type, expr).getQualifiedName();

            final LookupElement lookupItem =
              JSLookupUtilImpl.createPrioritizedLookupItem(JSDialectSpecificHandlersFactory.forElement(expr)
                                                           .getClassResolver().findClassByQName(type, expr),
                                                           ImportUtils.importAndShortenReference(type, parent, false, true).first,
                                                           101,
                                                           true,
                                                           true
              );

            variants.add(lookupItem);
          }
        }
      } else {
        // Everything else: gather declarations visible here whose types can be assigned to the
        // expected type.
        final JSType expectedType = JSDialectSpecificHandlersFactory.findExpectedType((JSExpression)expr);
        if (expectedType != null) {
          JSClass clazz = expectedType.resolveClass();

          // Resolution runs against the element in the original file rather than the completion
          // copy, so the tree walk and class context reflect real code.
          final PsiElement parentInOriginalTree = PsiUtilCore.getOriginalElement(parent, parent.getClass());
          final SinkResolveProcessor<CompletionResultSink> processor = new SinkResolveProcessor<CompletionResultSink>(new CompletionResultSink(parentInOriginalTree)) {
            {
              setAllowUnqualifiedStaticsFromInstance(true);
              setLocalResolve(true);
            }

            @Override
            public boolean execute(@NotNull PsiElement element, @NotNull ResolveState state) {
              // Every candidate reaching the sink is filtered here, including those from the
              // package index and static processing below.
              if (!isAcceptableVariant(element, expectedType, getResultSink().getSmartCompletionInheritanceProcessingContext())) {
                return true;       // skip variants of unsuitable type
              }
              return super.execute(element, state);
            }
          };

          // Must be set before any execute call, because isAcceptableVariant reads the place and
          // its cached verdicts from this context.
          final ProcessingContext smartCompletionInheritanceProcessingContext = initProcessingContext(parentInOriginalTree);
          processor.getResultSink().setSmartCompletionInheritanceProcessingContext(smartCompletionInheritanceProcessingContext);
          final JSClass ourClass = JSResolveUtil.getClassOfContext(parentInOriginalTree);

          // Local and inherited members are walked only in the explicit smart action; afterwards
          // statics are no longer allowed through an instance context.
          if (JSCompletionContributor.getInstance().isDoingSmartCodeCompleteAction()) {
            processor.setToProcessHierarchy(true);
            processor.configureClassScope(ourClass);
            JSResolveUtil.treeWalkUp(processor, parentInOriginalTree, parentInOriginalTree.getParent(), parentInOriginalTree);
            processor.setAllowUnqualifiedStaticsFromInstance(false);

            if (expectedType instanceof JSBooleanType) {
              variants.add(JSLookupUtilImpl.createPrioritizedLookupItem(null, "true", 101, true, true));
              variants.add(JSLookupUtilImpl.createPrioritizedLookupItem(null, "false", 101, true, true));
            }
          }

          final GlobalSearchScope resolveScope = JSResolveUtil.getResolveScope(parentInOriginalTree);

          // An empty package name with recursive processing visits every package in scope; only
          // top-level functions and variables are kept.
          JSPackageIndex.processElementsInScopeRecursive("", new JSPackageIndex.PackageQualifiedElementsProcessor() {
            public boolean process(String qualifiedName, JSPackageIndexInfo.Kind kind, boolean isPublic) {
              if (kind != JSPackageIndexInfo.Kind.FUNCTION && kind != JSPackageIndexInfo.Kind.VARIABLE) {
                return true;
              }
              final PsiElement element =
                JSDialectSpecificHandlersFactory.forLanguage(JavaScriptSupportLoader.ECMA_SCRIPT_L4)
                  .getClassResolver().findClassByQName(qualifiedName, resolveScope);

              // Unresolved names are skipped, and returning true keeps the index iteration going.
              return element == null || processor.execute(element, ResolveState.initial());
            }
          }, resolveScope, project);

          if (clazz != null && !clazz.isEquivalentTo(ourClass)) {
            // The current result count marks where the expected class's statics begin, so the loop
            // below can qualify those entries.
            qualifiedStaticVariantsStart = processor.getResultSink().getResultCount();
            processStaticsOf(clazz, processor, ourClass);
          }

          // "this" is offered when the enclosing class has the expected class as a parent, the
          // context is not static, and the explicit smart action is running.
          if (ourClass != null && clazz != null && JSInheritanceUtil.isParentClass(ourClass, clazz, false) &&
              !JSResolveUtil.calculateStaticFromContext(expr) &&
              JSCompletionContributor.getInstance().isDoingSmartCodeCompleteAction()) {
            variants.add(JSLookupUtilImpl.createPrioritizedLookupItem(null, "this", 101, true, true));
          }

          if (parent instanceof JSArgumentList) {
            final JSParameter param = JSResolveUtil.findParameterForUsedArgument((JSExpression)expr, (JSArgumentList)parent);

            if (param != null) {
              // The parameter's parent is its parameter list and that list's parent the declaring
              // function; findParent on the function reaches the containing class, whose statics
              // are offered unless they already were.
              final PsiElement element = JSResolveUtil.findParent(param.getParent().getParent());
              if (element instanceof JSClass) {
                if (!element.isEquivalentTo(ourClass) && !element.isEquivalentTo(clazz)) {
                  processStaticsOf((JSClass)element, processor, ourClass);
                }
              }
            }
          }

          int i = 0;
          final Set<String> used = new THashSet<String>();

          final List<PsiElement> results = processor.getResults();
          if (results != null) {
            for (PsiElement o: results) {
              // The cast assumes every accepted result is a named element.
              final JSNamedElement namedElement = (JSNamedElement)o;
              String name = namedElement.getName();
              String additionalPrefix = null;

              // Statics of another class are shown qualified, e.g. "MyClass.DEFAULT", while the
              // bare "DEFAULT" stays a lookup string so typing either matches.
              if ((namedElement instanceof JSVariable || namedElement instanceof JSFunction) &&
                  qualifiedStaticVariantsStart <= i) {
                final PsiElement element = JSResolveUtil.findParent(namedElement);
                if (element instanceof JSClass) {
                  additionalPrefix = name;
                  name =  ((JSClass)element).getName() + "." + name;
                }
              }
              // Null or already-seen names are dropped. When the dropped entry lies before the
              // statics section, the start index is lowered so it keeps counting only kept items:
              // with start 5 and one duplicate among the first five, the statics begin at i equal
              // to 4.
              if (name == null || !used.add(name)) {
                if (i< qualifiedStaticVariantsStart) qualifiedStaticVariantsStart--;
                continue;
              }
              // The higher smart priority goes only to the result whose name equals the parameter
              // being filled.
              int priority = VariantsProcessor.LookupPriority.getSmartVariantPriority(name != null && name.equals(referencedParameterName));
              final LookupElement lookupItem = JSLookupUtilImpl.createPrioritizedLookupItem(namedElement, name, priority, false, true);
              if (additionalPrefix != null) ((LookupItem)lookupItem).addLookupStrings(additionalPrefix);
              variants.add(lookupItem);
              ++i;
            }
          }
        }
      }
    } else if (!ecma && expr instanceof JSReferenceExpression && (((JSReferenceExpression)expr).getQualifier() == null)) {
      final JSReferenceExpression refExpr = (JSReferenceExpression) expr;
      final PsiFile containingFile = expr.getContainingFile();

      // In a typeof comparison context, each known typeof result string becomes a synthetic
      // element in this file.
      if (JSResolveUtil.isExprInJSTypeContext(refExpr)) {
        for(String typeofValue: JSCommonTypeNames.TYPEOF_VALUES) {
          final LookupElement lookupItem =
            JSLookupUtilImpl.createPrioritizedLookupItem(new JSSyntheticNamedElement(typeofValue, containingFile, 0), typeofValue, 101, false, false);
          variants.add(lookupItem);
        }
      }
    }

    return wrapVariants(variants, expr);
  }

  /**
   * Adds each class from the query once, skipping classes marked with exclude metadata, classes
   * not accessible from the package at place, and names already in processedCandidateNames. The
   * set is updated as a side effect, so later calls with the same set add nothing already offered.
   */
  private static void addAllClassesFromQuery(final List<Object> variants,
                                             final Query<JSClass> query,
                                             final PsiElement place,
                                             final Set<String> processedCandidateNames) {
    final Collection<JSClass> all = query.findAll();
    // A null place compares against the empty package name.
    final String packageName = place != null ? JSResolveUtil.getPackageNameFromPlace(place):"";

    for (JSClass result : all) {
      if (JSResolveUtil.hasExcludeClassMetadata(result)) continue;
      if (!JSResolveUtil.isAccessibleFromCurrentPackage(result, packageName, place)) continue;
      if (!processedCandidateNames.add(result.getQualifiedName())) continue;
      variants.add(JSLookupUtilImpl.createPrioritizedLookupItem(result, result.getName(), 101, false, true));
    }
  }

  /**
   * Collects qualified subclass names first and only then builds lookup items; the items carry no
   * PSI element, only the name text.
   */
  private static void addAllJSClassInheritors(final List<Object> variants, String className, PsiElement place) {
    List<String> all = new ArrayList<String>();
    JSTypeEvaluateManager.iterateSubclasses(place, className, new JSTypeEvaluateManager.NamespaceProcessor() {
      public boolean process(String qName, VirtualFile file) {
        all.add(qName);
        return true;
      }
    });

    for (String subclass : all) {
      final LookupElement lookupItem = JSLookupUtilImpl.createPrioritizedLookupItem(null, subclass, 101,
                                                                             false, false);
      variants.add(lookupItem);
    }
  }

  @Nullable
  private static JSType findClassType(PsiElement parent) {
    if (parent instanceof JSNewExpression) {
      return JSDialectSpecificHandlersFactory.findExpectedType((JSExpression)parent);
    }
    if (parent instanceof JSBinaryExpression) {
      IElementType opSign;
      if ((opSign = ((JSBinaryExpression)parent).getOperationSign()) == JSTokenTypes.AS_KEYWORD ||
          opSign == JSTokenTypes.IS_KEYWORD || opSign == JSTokenTypes.INSTANCEOF_KEYWORD) {
        final JSType lOperandType = JSResolveUtil.getExpressionJSType(((JSBinaryExpression)parent).getLOperand());

        if (lOperandType == null || (lOperandType instanceof JSAnyType) || (lOperandType instanceof JSObjectType)) {
          return JSDialectSpecificHandlersFactory.findExpectedType((JSExpression)parent);
        }
        return lOperandType;
      }
    }
    return null;
  }

  @Nullable
  private static Object[] wrapVariants(final List<Object> variants, final PsiElement expr) {
   if (!variants.isEmpty()) {
      final PsiElement parent = expr.getParent();

      if (parent instanceof JSArgumentList) {
        final JSParameter parameter = JSResolveUtil.findParameterForUsedArgument((JSExpression)expr, (JSArgumentList)parent);

        if (parameter != null) {
          final JSParameter[] parameters = ((JSParameterList)parameter.getParent()).getParameters();
          int index = ArrayUtil.indexOf(parameters, parameter);
          // No comma is forced after the last parameter, or if the parameter is not found in its
          // own list.
          if (index >= 0 && index + 1 < parameters.length) {
            final JSParameter nextParameter = parameters[index + 1];
            if (!nextParameter.isOptional() && !nextParameter.isRest()) {
              for(Object o: variants) {
                if (o instanceof LookupItem) {
                  ((LookupItem) o).setAttribute(JavaScriptCompletionData.FORCED_TAIL_TYPE, TailType.COMMA);
                }
              }
            }
          }
        }
      }
      return ArrayUtil.toObjectArray(variants);
    }
    return null;
  }

  /**
   * Decides whether element's type can be assigned to expectedType without coercion. Verdicts are
   * cached in the supplied context under the element type's text, so each distinct type is checked
   * once per context. The context must come from initProcessingContext, since the element type is
   * evaluated at the place stored there.
   */
  public static boolean isAcceptableVariant(final PsiElement element, @NotNull final JSType expectedType,
                                            final ProcessingContext smartCompletionInheritanceProcessingContext) {
    // When a function is expected, any function that is not a getter passes without a type check.
    if (expectedType instanceof JSPrimitiveFunctionType && element instanceof JSFunction &&
        !((JSFunction) element).isGetProperty()) {
      return true; // all non-getter functions are acceptable
    }

    final JSType elementType = JSTypeImpl.fromElement(element, smartCompletionInheritanceProcessingContext.get(ourPlaceKey));
    // Elements with no computable type are always rejected and their result is not cached.
    if (elementType == null) return false;

    final String typeText = elementType.getTypeText();
    // The context doubles as a cache whose keys are type-text strings and whose values are Boolean
    // verdicts; a missing key yields null and falls through to the real check.
    final Boolean aBoolean = (Boolean)smartCompletionInheritanceProcessingContext.get(typeText);
    if (aBoolean == Boolean.TRUE) return true;
    if (aBoolean == Boolean.FALSE) return false;

    // Both checks must pass: assignment without coercion, and direct assignability evaluated
    // against the same context.
    final boolean result = JSTypeUtils.typeCanBeAssignedWithoutCoercion(expectedType, elementType) &&
                           expectedType.isDirectlyAssignableType(elementType, smartCompletionInheritanceProcessingContext);
    smartCompletionInheritanceProcessingContext.put(typeText, result ? Boolean.TRUE : Boolean.FALSE);
    return result;
  }

  /**
   * Context key holding the element at which element types are evaluated.
   */
  private static final Key<PsiElement> ourPlaceKey = Key.create("place");

  /**
   * Reconfigures the shared processor for statics of parameterClass as seen from contextClass,
   * then feeds it that class's declarations. These settings stay on the processor after the call,
   * so it keeps processing statics for any later use.
   */
  private static void processStaticsOf(final JSClass parameterClass, final ResolveProcessor processor, @Nullable JSClass contextClass) {
    processor.configureClassScope(contextClass);
    processor.setProcessStatics(true);
    processor.setTypeName(parameterClass.getQualifiedName());
    parameterClass.processDeclarations(processor, ResolveState.initial(), parameterClass, parameterClass);
  }

  /**
   * Creates a fresh context holding only the place; cached verdicts accumulate in it as
   * isAcceptableVariant runs.
   */
  public static ProcessingContext initProcessingContext(PsiElement place) {
    final ProcessingContext smartCompletionInheritanceProcessingContext = new ProcessingContext();
    smartCompletionInheritanceProcessingContext.put(ourPlaceKey, place);
    return  smartCompletionInheritanceProcessingContext;
  }
}
