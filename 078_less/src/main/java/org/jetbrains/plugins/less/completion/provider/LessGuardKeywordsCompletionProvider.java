/*
 * Offers the four LESS guard keywords as completion variants, each made by the CSS completion
 * utility's keyword lookup. The parameters and context are never read, so where these words are
 * offered depends only on where the provider is registered.
 */
package org.jetbrains.plugins.less.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.util.ProcessingContext;

import static com.intellij.psi.css.impl.util.completion.CssCompletionUtil.lookupForKeyword;

/** The guard keywords: "when" after a mixin, "and", "or", "not" in a guard. */
public class LessGuardKeywordsCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    for (String keyword : new String[]{"when", "and", "or", "not"}) result.addElement(lookupForKeyword(keyword));
  }
}
