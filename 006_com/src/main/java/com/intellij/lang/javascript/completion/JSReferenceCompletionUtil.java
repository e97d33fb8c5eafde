/*
 * Computes default completion variants for a JavaScript reference expression. Local declarations
 * or the qualifier's evaluated type first fill a CompletionResultSink. Depending on the dialect
 * and on how that step went, the method returns only the sink's results, or falls back to a
 * VariantsProcessor over every indexed symbol, seeded with those results. When a reference names
 * the declaration it belongs to, it gets dedicated name suggestions instead. Some ECMA paths merge
 * conditional compilation constants, taken from the registered providers, into the result.
 */
package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.JSConditionalCompilationDefinitionsProvider;
import com.intellij.lang.javascript.dialects.JSDialectSpecificHandlersFactory;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSPackageStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.impl.JSReferenceExpressionImpl;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.resolve.CompletionResultSink;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.JSTypeEvaluator;
import com.intellij.lang.javascript.psi.resolve.QualifiedItemProcessor;
import com.intellij.lang.javascript.psi.resolve.SinkResolveProcessor;
import com.intellij.lang.javascript.psi.resolve.VariantsProcessor;
import com.intellij.lang.javascript.settings.JSRootConfiguration;
import com.intellij.lang.javascript.validation.ImplementedMethodProcessor;
import com.intellij.lang.typescript.resolve.TypeScriptClassResolver;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.ArrayUtil;
import com.intellij.util.SmartList;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class JSReferenceCompletionUtil {
  /**
   * Returns a non-null array mixing PSI elements, names and lookup items, and the path taken
   * decides which kinds appear; ecma switches the dialect-specific filtering below.
   */
  @NotNull
  public static Object[] calcDefaultVariants(@NotNull final JSReferenceExpressionImpl referenceExpression, PsiFile originalFile, boolean ecma) {
    final JSExpression resolveQualifier = referenceExpression.getResolveQualifier();
    final CompletionResultSink sink = new CompletionResultSink(referenceExpression);
    final JavaScriptIndex index = JavaScriptIndex.getInstance(referenceExpression.getProject());
    final PsiElement parent = referenceExpression.getParent();
    boolean processSelf;

    if (JSReferenceExpressionImpl.isLocalResolveQualifier(resolveQualifier)) {
      // A reference that names its own enclosing declaration is handled here and never reaches
      // local or index processing.
      if (JSResolveUtil.isSelfReference(parent, referenceExpression)) {
        if (parent instanceof TypeScriptModule) {
          PsiElement parentParent = parent.getParent();
          // For a module nested in another module, siblings are searched under the outer module's
          // qualified name; a top-level module uses the empty namespace.
          String parentNs = parentParent instanceof TypeScriptModule? ((TypeScriptModule)parentParent).getQualifiedName():"";
          List<JSQualifiedNamedElement> children = TypeScriptClassResolver.getInstance().findChildren(parentNs, originalFile);
          List<TypeScriptModule> candidates = new ArrayList<TypeScriptModule>();

          // Only module children are offered, so other qualified elements in the same namespace
          // are dropped.
          for(JSQualifiedNamedElement e:children) {
            if (e instanceof TypeScriptModule) candidates.add((TypeScriptModule)e);
          }
          return ArrayUtil.toObjectArray(candidates);
        }
        else if (parent instanceof JSQualifiedNamedElement && !(parent instanceof JSPackageStatement)) {
          List<Object> results = new SmartList<Object>();

          PsiElement resolved = parent;
          // The assignment inside the condition runs only when parent is a function; for a method,
          // resolved then becomes its class, while the else-if below still tests parent.
          if (resolved instanceof JSFunction && ((resolved = resolved.getParent()) instanceof JSClass)) {
            final JSFunction method = (JSFunction)parent;
            JSAttributeList attributeList = method.getAttributeList();
            // An explicit override modifier switches the suggestions from methods that still need
            // implementing to methods that can be overridden.
            if (attributeList != null &&
                attributeList.hasExplicitModifier(JSAttributeList.ModifierType.OVERRIDE)
               ) {
              for(JSFunction fun:JSInheritanceUtil.collectFunctionsToOverride((JSClass)resolved)) {
                results.add(fun.getName());
              }

            }
            else {
              for(JSFunction fun:ImplementedMethodProcessor.collectFunctionsToImplement((JSClass)resolved)) {
                results.add(fun.getName());
              }
            }
            // The class's own name is always offered after the method names, so a constructor name
            // can be completed.
            results.add(((JSClass)resolved).getName());
          }
          else if (!(parent instanceof JSVariable) || !(JSResolveUtil.findParent(parent) instanceof JSClass)) {
            results.add(originalFile.getOriginalFile().getVirtualFile().getNameWithoutExtension());
          }
          return ArrayUtil.toObjectArray(results);
        }
        return ArrayUtil.EMPTY_OBJECT_ARRAY;
      }

      // Local declarations are pushed into the shared sink, so its contents are also what seeds
      // the index processor further down.
      SinkResolveProcessor localDeclarationProcessor = new SinkResolveProcessor(sink);
      JSReferenceExpressionImpl.doProcessLocalDeclarations(referenceExpression, resolveQualifier, localDeclarationProcessor, ecma, true, null);

      // Worked case: with ecma true and no any-typed or dynamic-class access, processSelf is false
      // and only local results plus conditional constants come back.
      processSelf = !ecma || localDeclarationProcessor.processingEncounteredAnyTypeAccess() ||
                    localDeclarationProcessor.isEncounteredDynamicClasses();
      if (!processSelf) {
        Object[] objects = sink.getResultsAsObjects();
        return appendConditionalCompilationVars(referenceExpression, objects);
      } else if (DialectDetector.isTypeScript(originalFile)) {
        return sink.getResultsAsObjects();
      }
    } else {
      final QualifiedItemProcessor<CompletionResultSink> context =
        JSDialectSpecificHandlersFactory.forElement(referenceExpression).createCompletionItemProcessor(sink, originalFile);

      // The original qualifier is evaluated against the original file, and the processor records
      // in context.resolved how far the type resolution got.
      JSTypeEvaluator.evaluateTypes(BaseJSSymbolProcessor.getOriginalQualifier(resolveQualifier), originalFile.getOriginalFile(), context);
      final boolean ecmaOrTypeScript = DialectDetector.isTypeScript(originalFile) || ecma;
      // Example: in a TypeScript file with ecma false and state PrefixUnknown, the inner test is
      // false, so processSelf is true and completion falls through to the index; with ecma true,
      // the same state returns the sink results only.
      processSelf = !(ecmaOrTypeScript && (context.resolved == QualifiedItemProcessor.TypeResolveState.Resolved ||
                      context.resolved == QualifiedItemProcessor.TypeResolveState.Undefined ||
                      context.resolved == QualifiedItemProcessor.TypeResolveState.PrefixUnknown && ecma ));

      if (!processSelf) {
        return sink.getResultsAsObjects();
      }
    }

    // The weaker-type-guess flag comes from the project's JavaScript configuration.
    final VariantsProcessor processor = new VariantsProcessor(null, originalFile, referenceExpression, BaseJSSymbolProcessor.MatchMode.Strict, JSRootConfiguration.getInstance(originalFile.getProject()).isWeakerCompletionTypeGuess());
    final List<PsiElement> sinkResults = sink.getResults();
    // Whatever the sink already collected is added as local results, so those entries join the
    // index matches.
    if (sinkResults != null) {
      processor.addLocalResults(sink.resultsToLookupElements(sinkResults));
    }

    // Only unqualified references outside ECMA also get the references already used in the current
    // scope.
    if (resolveQualifier == null && !ecma) {
      processor.addReferencesUsedInCurrentScope(referenceExpression);
    }

    index.processAllSymbols(processor);
    // Unqualified ECMA references that reach this point get conditional constants, as the local
    // path above does.
    if (resolveQualifier == null && ecma) {
      Object[] objects = processor.getResult();
      return appendConditionalCompilationVars(referenceExpression, objects);
    }
    return processor.getResult();
  }

  private static Object[] appendConditionalCompilationVars(JSReferenceExpressionImpl referenceExpression, Object[] objects) {
    JSReferenceExpression namespaceReferenceExpression = JSReferenceExpressionImpl.getNamespaceReference(referenceExpression);
    // A namespace reference that resolves to itself narrows the constants to that namespace's
    // names; otherwise every constant from every provider is merged in.
    if (namespaceReferenceExpression != null &&
        namespaceReferenceExpression.resolve() == namespaceReferenceExpression
       ) {
      objects = ArrayUtil.mergeArrays(
        objects,
        getConditionalCompilationConstantNamesForNamespace(referenceExpression, namespaceReferenceExpression.getReferencedName())
      );
    } else {
      objects = ArrayUtil.mergeArrays(
        objects,
        getAllConditionalCompilationConstants(referenceExpression)
      );
    }
    return objects;
  }

  private static Object[] getAllConditionalCompilationConstants(final PsiElement element) {
    final List<Object> names = new ArrayList<Object>();

    for (JSConditionalCompilationDefinitionsProvider provider : JSConditionalCompilationDefinitionsProvider.EP_NAME.getExtensions()) {
      for (String conditionalConst: provider.getAllConstants(ModuleUtilCore.findModuleForPsiElement(element))) {
        // Each constant becomes a lookup item whose lookup string and object are both the constant
        // name.
        final LookupItem item = new LookupItem(conditionalConst, conditionalConst);
        item.setPriority((double)4);
        names.add(item);
      }
    }
    return ArrayUtil.toObjectArray(names);
  }

  /**
   * Returns plain strings rather than lookup items, so names for a namespace carry no priority,
   * unlike getAllConditionalCompilationConstants.
   */
  private static String[] getConditionalCompilationConstantNamesForNamespace(final PsiElement element, String namespace) {
    final List<String> names = new ArrayList<String>();

    for (JSConditionalCompilationDefinitionsProvider provider : JSConditionalCompilationDefinitionsProvider.EP_NAME.getExtensions()) {
      names.addAll(provider.getConstantNamesForNamespace(ModuleUtilCore.findModuleForPsiElement(element), namespace));
    }
    return ArrayUtil.toStringArray(names);
  }
}
