/*
 * Completes property names with every descriptor CssElementDescriptorFactory returns. The position
 * is never read, so the list is the same wherever completion runs.
 */
package com.intellij.psi.css.impl.util.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.psi.css.impl.util.completion.CssCompletionUtil;
import com.intellij.psi.css.impl.util.completion.handler.CssPropertyOrValueInsertHandler;
import com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory;
import com.intellij.util.ProcessingContext;

/** Property names: the properties of the descriptor tables. */
public class PropertyNamesCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    // Each lookup is given a new CssPropertyOrValueInsertHandler and CssCompletionUtil's
    // property-name priority; all descriptors go in one addAllElements call.
    result.addAllElements(CssCompletionUtil.lookupItemsForDescriptors(CssElementDescriptorFactory.getDescriptors(), new CssPropertyOrValueInsertHandler(),
                                                                      CssCompletionUtil.CSS_PROPERTY_NAME_PRIORITY));
  }
}
