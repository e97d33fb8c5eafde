/*
 * Offers property names inside an object destructuring pattern. It goes from the caret up to the
 * enclosing destructuring property and object, and evaluates the object's type through a processor
 * chosen for the element's dialect. The type's members become smart-priority lookup items, minus
 * those from the Object or Function namespaces and any name the pattern already lists. It then
 * runs the shared matched-element pass and adds those results through the same VariantsProcessor.
 */
package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.javascript.dialects.JSDialectSpecificHandlersFactory;
import com.intellij.lang.javascript.psi.JSDestructuringObject;
import com.intellij.lang.javascript.psi.JSDestructuringProperty;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSQualifiedName;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.resolve.CompletionResultSink;
import com.intellij.lang.javascript.psi.resolve.JSEvaluateContext;
import com.intellij.lang.javascript.psi.resolve.JSTypeEvaluator;
import com.intellij.lang.javascript.psi.resolve.QualifiedItemProcessor;
import com.intellij.lang.javascript.psi.resolve.ResultSink;
import com.intellij.lang.javascript.psi.resolve.VariantsProcessor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;

public class JSDestructuringPropertyCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters,
                                ProcessingContext context,
                                @NotNull CompletionResultSet result) {

    PsiElement reference = parameters.getPosition();

    PsiElement parent = reference.getParent();
    // One level of JSVariable is skipped, so a caret inside a variable held by the property
    // reaches the property just as a direct child does.
    if (parent instanceof JSVariable) {
      parent = parent.getParent();
    }
    // Relies on the pattern-based contributor to call this only at such positions; any other
    // parent would fail the cast that follows.
    assert parent instanceof JSDestructuringProperty : "must be filtered in JSPatternBasedCompletionContributor";

    JSDestructuringProperty property = (JSDestructuringProperty)parent;
    JSDestructuringObject destructuringObject =
      property.getParent() instanceof JSDestructuringObject ? (JSDestructuringObject)property.getParent() : null;
    // A property whose parent is not an object pattern gets no completions from this provider.
    if (destructuringObject == null) {
      return;
    }

    // Names already written in the pattern, used to filter out members the user has already
    // destructured.
    final Set<String> definedProperties = ContainerUtil.map2Set(destructuringObject.getProperties(), prop -> prop.getName());
    final PsiFile file = destructuringObject.getContainingFile();

    final QualifiedItemProcessor<? extends ResultSink> processor = createCompletionItemProcessor(property);
    // Evaluates the type of the whole destructuring object and feeds that type's members into the
    // processor.
    JSTypeEvaluator.evaluateExpressionOrElementTypes(file, processor, destructuringObject, JSEvaluateContext.JSEvaluationPlace.DEFAULT);
    final List<PsiElement> newResults = processor.getResults();

    final VariantsProcessor p = new VariantsProcessor(file, property, true, result);

    // getResults may return null, in which case only the matched-element pass below contributes.
    if (newResults != null) {
      p.populateCompletionList(toLookupElements(newResults, definedProperties), false, result);
    }
    JSReferenceCompletionContributor.processCompeteMatchedElements(p);
    final Collection<? extends LookupElement> results = p.getCurrentResults();

    // The second populate call adds whatever the matched-element pass collected into p, using the
    // same false flag as the first.
    p.populateCompletionList(results, false, result);
  }

  @NotNull
  private static List<LookupElement> toLookupElements(@NotNull List<PsiElement> newResults, @NotNull Set<String> definedProperties) {
    return newResults.stream().filter(e -> {
      if (e instanceof JSQualifiedNamedElement) {
        JSQualifiedName namespace = ((JSQualifiedNamedElement)e).getNamespace();
        // Members whose namespace is named Object or Function are dropped from the suggestions.
        if (namespace != null && ("Object".equals(namespace.getName()) || "Function".equals(namespace.getName()))) {
          return false;
        }
      }

      // Named members already present in the pattern are skipped; members without a name pass this
      // check.
      if (e instanceof PsiNamedElement && definedProperties.contains(((PsiNamedElement)e).getName())) {
        return false;
      }

      return true;
    }).map(e -> JSLookupUtilImpl.createPrioritizedLookupElement(e, JSLookupPriority.SMART_PRIORITY)).collect(Collectors.toList());
  }

  @NotNull
  private static QualifiedItemProcessor<? extends ResultSink> createCompletionItemProcessor(@NotNull JSElement expression) {
    // The processor comes from the dialect handlers for this element, with a CompletionResultSink
    // bound to the same element and its file.
    return JSDialectSpecificHandlersFactory
      .forElement(expression)
      .createCompletionItemProcessor(new CompletionResultSink(expression), expression.getContainingFile());
  }
}
