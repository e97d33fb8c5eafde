/*
 * Completes a text reference by running a variants processor over every symbol in the project's
 * JavaScript index and returning the elements it collected.
 */
package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.javascript.index.JavaScriptIndex;
import com.intellij.lang.javascript.psi.impl.JSTextReference;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.resolve.VariantsProcessor;
import com.intellij.psi.PsiElement;

import java.util.List;

/**
 * Completion of a reference written as text: the indexed symbols that match at its element.
 */
class JSTextReferenceCompletion {
  static List<LookupElement> addVariants(JSTextReference reference) {
    PsiElement element = reference.getElement();
    // Strict match mode; the processor gets the reference's element and that element's containing
    // file.
    VariantsProcessor processor = new VariantsProcessor(null, element.getContainingFile(), element, BaseJSSymbolProcessor.MatchMode.Strict);
    // Visits all indexed symbols, so the cost grows with the size of the index.
    JavaScriptIndex.getInstance(element.getProject()).processAllSymbols(processor);
    return processor.getResultsAsElements();
  }
}
