/*
 * Resolves a JavaScript reference expression to the elements it may point to, with subclass hooks
 * for the name, the index processor setup and how results are read. doResolve first handles a
 * reference that is its own declaration, sending require-style initializers to the module they
 * load. Otherwise it either walks local declarations, when the qualifier counts as local, or
 * evaluates the qualifier's types to find members. If neither settles the answer, it searches the
 * project symbol index with a walk-up processor seeded with those earlier results. Unqualified
 * top-level lookups are memoised per file in a map that is dropped after any PSI modification.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.index.JSIndexEntry;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.index.JSNamespace;
import com.intellij.lang.javascript.index.JSSymbolUtil;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.index.JavaScriptSymbolProcessor;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSDestructuringContainer;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNewExpression;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSThisExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.impl.JSReferenceExpressionImpl;
import com.intellij.lang.javascript.psi.types.JSNamedType;
import com.intellij.lang.javascript.psi.types.JSRecordTypeImpl;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;

import gnu.trove.THashMap;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class JSReferenceExpressionResolver implements JSResolveUtil.Resolver<JSReferenceExpressionImpl> {
  /**
   * User-data key under which each file keeps its memoised map from referenced name to the results
   * of an unqualified lookup.
   */
  private static final Key<CachedValue<Map<String,ResolveResult[]>>> cachedTopResolveKey = Key.create("top.level.cached.results");
  protected final JSReferenceExpressionImpl myRef;
    protected final PsiElement myParent;
    protected final PsiFile myContainingFile;
    protected final String myReferencedName;
    protected final JSExpression myQualifier;
    /**
     * Derived once from the qualifier; picks between the local-declaration walk and the qualifier
     * type evaluation in doResolve.
     */
    protected final boolean myLocalResolve;

    public JSReferenceExpressionResolver(final JSReferenceExpressionImpl expression, final PsiFile file) {
      myRef = expression;
      myContainingFile = file;
      // The name goes through adjustReferencedName, so a subclass can alter it before any lookup;
      // a null result makes doResolve return no results.
      myReferencedName = adjustReferencedName(myRef.getReferencedName(), myRef);
      myParent = myRef.getParent();
      myQualifier = myRef.getResolveQualifier();
      myLocalResolve = JSReferenceExpressionImpl.isLocalResolveQualifier(myQualifier);
    }

    @Override
    public ResolveResult[] doResolve() {
      if (myReferencedName == null) return ResolveResult.EMPTY_ARRAY;
      boolean localResultFound = false;

      final PsiElement currentParent = JSResolveUtil.getTopReferenceParent(myParent);
      // When the reference names the declaration that contains it, that declaration is the answer,
      // unless it is a require-style variable or parameter, which resolves to the loaded module
      // instead.
      if (JSResolveUtil.isSelfReference(currentParent, myRef)) { // A a; var A = require('foo') case
        final ResolveResult[] r = resolveIfSpecialCase(currentParent);
        return r != null ? r : new ResolveResult[] { new JSResolveResult(currentParent) };
      }

      final SinkResolveProcessor<ResolveResultSink> localProcessor;
      if (myLocalResolve) {
        localProcessor = new SinkResolveProcessor<ResolveResultSink>(
          myReferencedName,
          myRef,
          new ResolveResultSink(myRef, myReferencedName)
        );
        localProcessor.setToProcessHierarchy(true);

        JSReferenceExpressionImpl.doProcessLocalDeclarations(myRef, myQualifier, localProcessor, false, false, null);

        final PsiElement jsElement = localProcessor.getResult();
        // The require special case is tried only when the local walk produced exactly one result;
        // with several candidates all of them are returned as they are.
        if (jsElement != null && localProcessor.getResultSink().getResultCount() == 1) {
          ResolveResult[] r = resolveIfSpecialCase(jsElement);
          if (r != null) return r;
        }
        // Inside a new expression a local hit that lacks a function type is not accepted;
        // resolution falls through to the index search, and localResultFound then keeps the
        // top-level cache out of it.
        if (jsElement != null &&
            (!(myParent instanceof JSNewExpression) || JSPsiImplUtils.hasFunctionType(jsElement))
        ) {
          return localProcessor.getResultsAsResolveResults();
        }
        localResultFound = jsElement != null;
      } else {
        final QualifiedItemProcessor<ResolveResultSink> processor =
          new QualifiedItemProcessor<ResolveResultSink>(new ResolveResultSink(myRef, myReferencedName),myContainingFile) {
            @Override
            public void process(@NotNull JSType type, @NotNull BaseJSSymbolProcessor.EvaluateContext evaluateContext, PsiElement source) {
              PsiElement sourceElement = type.getSource().getSourceElement();
              if (type instanceof JSRecordTypeImpl &&
                  sourceElement != null &&
                  sourceElement.isValid()) {
                final JSRecordTypeImpl.PropertySignature signature = ((JSRecordTypeImpl)type).findPropertySignature(getName());
                if (signature != null) {
                  getResultSink().addPossibleCandidateResult(
                    new JSDocDefinedElementImpl(signature.name, signature.type, sourceElement), null);
                }
              }
              super.process(type, evaluateContext, source);
            }
          };
        processor.setTypeContext(true);

        JSTypeEvaluator.evaluateTypes(
          myQualifier,
          myContainingFile,
          processor
        );
        final ResolveResultSink resultSink = processor.getResultSink();
        final JSResolveResult candidateResult = resultSink.getCandidateResult();

        // Type evaluation is final when it reached a resolved or undefined state, found a complete
        // result, or found a candidate carrying a problem key; otherwise this processor is reused
        // as the local processor for the index search.
        if (processor.resolved == QualifiedItemProcessor.TypeResolveState.Resolved ||
            processor.resolved == QualifiedItemProcessor.TypeResolveState.Undefined ||
            resultSink.getCompleteResult() != null ||
            (candidateResult != null && candidateResult.getResolveProblemKey() != null)
        ) {
          return processor.getResultsAsResolveResults();
        }
        localProcessor = processor;
      }

      Map<String, ResolveResult[]> cachedResultsMap = null;
      // The cache only holds unqualified names with no local hit, and skips definition targets
      // unless the file is ECMAScript 5, because those results depend on more than the file and
      // the name.
      if (myQualifier == null && !localResultFound && (!(myParent instanceof JSDefinitionExpression) || JSResolveUtil.isEcmaScript5(myRef))) {
        cachedResultsMap = getCachedTopLevelResultsMap(myContainingFile);
        final ResolveResult[] results = cachedResultsMap.get(myReferencedName);
        if (results != null) {
          return results;
        }
      }
      final ResolveResult[] results = resolveFromIndices(localProcessor);

      // An empty search that met an XML literal returns the reference itself, and this placeholder
      // is not cached.
      if (results.length == 0 && localProcessor.isEncounteredXmlLiteral()) {
        return dummyResult(myRef);
      }

      // Empty arrays are cached too, so an unresolved name is not searched again until the next
      // PSI modification.
      if (cachedResultsMap != null) {
        cachedResultsMap.put(myReferencedName, results);
      }

      return results;
    }

    /**
     * Returns null when no special case applies, which lets the caller fall back to its default
     * answer.
     */
    private static ResolveResult[] resolveIfSpecialCase(PsiElement parent) {
      if (parent instanceof JSVariable) {
        final JSExpression initializer = ((JSVariable)parent).getInitializer();
        if (initializer instanceof JSCallExpression) {
          final JSExpression methodExpression = ((JSCallExpression)initializer).getMethodExpression();

          if (methodExpression instanceof JSReferenceExpression) {
            final JSReferenceExpression methodNameReferenced = (JSReferenceExpression)methodExpression;
            final PsiReference fileRefIfRequireCall =
              JSTypeEvaluator.getFileRefIfRequireCall(methodNameReferenced.getReferencedName(), methodNameReferenced, (JSCallExpression)initializer);

              if (fileRefIfRequireCall != null) {
                final PsiElement resolve = fileRefIfRequireCall.resolve();
                if (resolve instanceof JSFile) {
                  return getResultsFromJSModule(parent, (PsiFile)resolve);
                }
              }
          }
        }

        // A parameter whose initialization is a require argument resolves through the last
        // reference of that literal, as with a path whose final segment names the file.
        if (parent instanceof JSParameter) {
          final JSLiteralExpression argument = JSSymbolUtil.getParameterInitializationIfRequireArgument((JSParameter)parent);
          if (argument != null) {
            PsiReference[] references = argument.getReferences();
            if (references.length > 0) {
              final PsiElement resolve = references[references.length - 1].resolve();
              if (resolve instanceof JSFile) {
                return getResultsFromJSModule(parent, (PsiFile)resolve);
              }
            }
          }
        }
      }
      return null;
    }

    /**
     * Always returns two results, the module target first and the declaration that loads it
     * second; the target is the file itself unless the file exports a static named type whose
     * namespace has a parent.
     */
    private static ResolveResult[] getResultsFromJSModule(final PsiElement parent, final PsiFile jsFile) {
      PsiElement resolve = jsFile;
      final JSIndexEntry entryForFile = JavaScriptIndex.getInstance(jsFile.getProject()).getEntryForFile(jsFile);
      if (entryForFile != null) {
        final JSType innerType = entryForFile.getExportedNamespaceInnerAlias(entryForFile.getTopLevelNs());
        JSNamespace exportedNamespace = null;

        if (innerType instanceof JSNamedType && ((JSNamedType)innerType).isStaticOrInstance() == JSNamedType.StaticOrInstance.STATIC) {
          final String qName = JSTypeUtils.getTypeMatchingNamespace(innerType.getTypeText(JSType.TypeTextFormat.SIMPLE));
          exportedNamespace = JSTypeEvaluateManager.findNs(entryForFile, qName);
        }

        if (exportedNamespace != null && exportedNamespace.getParent() != null) {
          final JSNamespace parentNs = exportedNamespace.getParent();
          final JSNamespace exportedNs = exportedNamespace;
          final Ref<JSNamedElementProxy> ref = new Ref<JSNamedElementProxy>();
          // Searches the parent namespace for a symbol named like the exported namespace and keeps
          // the first proxy found.
          entryForFile.processSymbolsInNs(new JavaScriptSymbolProcessor.DefaultSymbolProcessor() {
            @Override
            protected boolean process(PsiElement namedElement, JSNamespace namespace) {
              if (namedElement instanceof JSNamedElementProxy) {
                ref.set((JSNamedElementProxy)namedElement);
                // Returning false stops the index walk at the first proxy, so later matches are
                // ignored.
                return false;
              }
              return true;
            }

            @Override
            public PsiFile getBaseFile() {
              return jsFile;
            }

            @Override
            public String getRequiredName() {
              return exportedNs.getName();
            }
          }, parentNs);
          final JSNamedElementProxy proxy = ref.get();
          if (proxy != null) resolve = proxy;
        }
      }

      return new ResolveResult[] {
        new JSResolveResult(resolve),
        new JSResolveResult(parent)
      };
    }

    protected ResolveResult[] resolveFromIndices(@NotNull SinkResolveProcessor<ResolveResultSink> localProcessor) {
      final WalkUpResolveProcessor processor =
        new WalkUpResolveProcessor(myReferencedName, null, myContainingFile, myRef, BaseJSSymbolProcessor.MatchMode.Strict);

      // Destructuring containers count as definitions here, although prepareProcessor checks only
      // for a definition expression.
      final boolean inDefinition = myParent instanceof JSDefinitionExpression || myParent instanceof JSDestructuringContainer;
      prepareProcessor(processor, localProcessor);

      final JavaScriptIndex instance = JavaScriptIndex.getInstance(myContainingFile.getProject());
      instance.processAllSymbols(processor);
      
      ResolveResult[] results = getResultsFromProcessor(processor);

      if (results.length == 0) {
        if (inDefinition) return getResultsForDefinition();
        // A search limited to a narrower scope that finds nothing is run once more over all
        // symbols after the limit is removed.
        if (processor.getLimitingScope() != null) {
          processor.resetLimitingScope();
          instance.processAllSymbols(processor);
          results = processor.getResults();
        }
      }
      return results;
    }

    protected ResolveResult[] getResultsFromProcessor(WalkUpResolveProcessor processor) {
      return processor.getResults();
    }

    protected String adjustReferencedName(final String referencedName, final JSReferenceExpressionImpl ref) {
      return referencedName;
    }

    /**
     * Definition targets accept only complete matches and skip definitions, unless a qualifier
     * other than this has a type that disallows new properties, in which case definitions are
     * searched; other references accept partial results.
     */
    protected void prepareProcessor(final WalkUpResolveProcessor processor,
                                    @NotNull final SinkResolveProcessor<ResolveResultSink> localProcessor) {
      boolean allowOnlyCompleteMatches = false;
      boolean searchForDefinitionDefinition = false;
      boolean inDefinition = false;

      if (myParent instanceof JSDefinitionExpression) {
        inDefinition = true;
        if (processor.myContext instanceof JSReferenceExpression) {
          final JSExpression qualifier = ((JSReferenceExpression)processor.myContext).getQualifier();
          if (qualifier != null && !(qualifier instanceof JSThisExpression)) {
            final JSType qualifierType = JSResolveUtil.getExpressionJSType(qualifier);
            searchForDefinitionDefinition = !JSTypeUtils.isNewPropertiesDefinitionAllowed(qualifierType);
          }
        }
        allowOnlyCompleteMatches = true;
      } else {
        processor.allowPartialResults();
      }
      // Both flags become true together, so only definition targets call
      // setAddOnlyCompleteMatches, always with true, and other references keep the processor's own
      // setting.
      if (inDefinition || allowOnlyCompleteMatches) processor.setAddOnlyCompleteMatches(allowOnlyCompleteMatches);
      processor.setSkipDefinitions(inDefinition && !searchForDefinitionDefinition);
      // Results already gathered by the local walk or the type evaluation are merged in so the
      // index search adds to them.
      processor.addLocalResults(localProcessor);
    }

    /**
     * An unmatched unqualified definition in ECMAScript 5 resolves to nothing; any other unmatched
     * definition, such as a.b = 1, resolves to its own definition expression.
     */
    protected ResolveResult[] getResultsForDefinition() {
      if (myQualifier == null && JSResolveUtil.isEcmaScript5(myRef)) {
        return ResolveResult.EMPTY_ARRAY;
      }
      return new ResolveResult[] { new JSResolveResult(myParent)};
    }

    protected ResolveResult[] dummyResult(final JSReferenceExpression expression) {
      return new ResolveResult[] {new JSResolveResult(expression)};
    }

    /**
     * Lazily creates the per-file cached value and stores it in the file's user data; the map is
     * synchronized for concurrent lookups and is recomputed empty after any PSI modification.
     */
    private static Map<String, ResolveResult[]> getCachedTopLevelResultsMap(final PsiFile containingFile) {
      CachedValue<Map<String, ResolveResult[]>> cachedResultsMapCachedValue = containingFile.getUserData(cachedTopResolveKey);
      if (cachedResultsMapCachedValue == null) {
        cachedResultsMapCachedValue = CachedValuesManager.getManager(containingFile.getProject()).createCachedValue(
          new CachedValueProvider<Map<String, ResolveResult[]>>() {
            @Override
            public Result<Map<String, ResolveResult[]>> compute() {
              return new Result<Map<String, ResolveResult[]>>(
                Collections.synchronizedMap(new THashMap<String, ResolveResult[]>()),
                PsiModificationTracker.MODIFICATION_COUNT
              );
            }
          }, false);
        containingFile.putUserData(cachedTopResolveKey, cachedResultsMapCachedValue);
      }

      return cachedResultsMapCachedValue.getValue();
    }
  }
