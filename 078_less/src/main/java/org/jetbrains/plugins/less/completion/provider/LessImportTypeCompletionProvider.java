/*
 * Adds every LESS import option from a fixed list as a keyword completion variant. The parameters
 * and context are never read, so the same seven words are offered wherever the provider is
 * registered.
 */
package org.jetbrains.plugins.less.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.util.ProcessingContext;

import static com.intellij.psi.css.impl.util.completion.CssCompletionUtil.lookupForKeyword;

/** The options of an import: "@import (reference) ...". */
public class LessImportTypeCompletionProvider extends CompletionProvider<CompletionParameters> {
  /**
   * To offer a new option, add it here; addCompletions needs no other change.
   */
  private static final String[] IMPORT_TYPES = {"reference", "inline", "less", "css", "once", "multiple", "optional"};

  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    for (String type : IMPORT_TYPES) result.addElement(lookupForKeyword(type));
  }
}
