/*
 * Supplies completion variants for JavaScript references:
 * LegacyCompletionContributor.processReferences passes each reference at the completion position,
 * together with a result set, to a callback. The callback chooses a variant source from the
 * reference's concrete type and adds the returned lookup elements. Text references and JSDoc
 * parameter references use their own completion helpers. Property-name references get strictly
 * matching symbols from the project-wide JavaScript index. References of any other type contribute
 * nothing here.
 */
package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.LegacyCompletionContributor;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.impl.JSPropertyNameReference;
import com.intellij.lang.javascript.psi.impl.JSTextReference;
import com.intellij.lang.javascript.psi.jsdoc.impl.JSDocParamReference;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.resolve.VariantsProcessor;
import com.intellij.psi.PsiReference;
import com.intellij.util.PairConsumer;

import org.jetbrains.annotations.NotNull;

public class JSReferenceCompletionContributor extends CompletionContributor {
  @Override
  public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
    // The branches are exclusive in order, so a reference that is an instance of several of these
    // types is handled only by the first matching branch.
    LegacyCompletionContributor.processReferences(parameters, result, new PairConsumer<PsiReference, CompletionResultSet>() {
      @Override
      public void consume(PsiReference reference, CompletionResultSet result) {
        if (reference instanceof JSTextReference) {
          result.addAllElements(JSTextReferenceCompletion.addVariants((JSTextReference)reference));
        }
        else if (reference instanceof JSDocParamReference) {
          result.addAllElements(JSDocParamReferenceCompletion.getVariants((JSDocParamReference)reference));
        }
        else if (reference instanceof JSPropertyNameReference) {
          result.addAllElements(getPropertyNameReferenceVariants((JSPropertyNameReference)reference));
        }
      }
    });
  }

  /** Hands the processor every indexed symbol, for the names it matches completely. */
  public static void processCompeteMatchedElements(VariantsProcessor processor) {
    // The index is looked up through the project of processor.myContext, so that context must be
    // set before this call.
    JavaScriptIndex.getInstance(processor.myContext.getProject()).processAllSymbols(processor);
  }

  /**
   * Offers every indexed symbol that matches strictly at the property as a name candidate. The
   * reference's element is always its property.
   */
  private static Iterable<LookupElement> getPropertyNameReferenceVariants(JSPropertyNameReference reference) {
    final JSProperty property = reference.getElement();
    // The property is both the place being completed and the source of the containing file, and
    // strict matching limits which indexed names the processor keeps.
    final VariantsProcessor vp = new VariantsProcessor(null, property.getContainingFile(), property, BaseJSSymbolProcessor.MatchMode.Strict);
    JavaScriptIndex.getInstance(property.getProject()).processAllSymbols(vp);
    // The processor collected its matches while the index fed it symbols; they are converted to
    // lookup elements only here.
    return vp.getResultsAsElements();
  }
}
