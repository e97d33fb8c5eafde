/*
 * Completes pseudo-classes and pseudo-elements. It asks CssDescriptorsUtil for the descriptor
 * provider that handles the position, then lists all pseudo-selector descriptors that provider
 * returns for it.
 */
package com.intellij.psi.css.impl.util.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.impl.util.completion.CssCompletionUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.util.ProcessingContext;

/** The pseudo-classes and pseudo-elements the position's descriptor provider knows. */
public class PseudoSelectorsCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    CssElementDescriptorProvider provider = CssDescriptorsUtil.findDescriptorProvider(parameters.getPosition());
    // Where no provider handles the position, nothing is offered.
    if (provider == null) return;
    // Unlike property names, no insert handler is given; the pseudo-selector priority comes from
    // CssCompletionUtil.
    result.addAllElements(CssCompletionUtil.lookupItemsForDescriptors(provider.getAllPseudoSelectorDescriptors(parameters.getPosition()), null,
                                                                      CssCompletionUtil.CSS_PSEUDO_SELECTOR_PRIORITY));
  }
}
