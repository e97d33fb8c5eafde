package com.intellij.psi.css.impl.util.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.psi.css.impl.util.completion.CssCompletionUtil;
import com.intellij.util.ProcessingContext;

/** Attribute names in an attribute selector: the common HTML attributes. */
public class CssHtmlAttributeNameCompletionProvider extends CompletionProvider<CompletionParameters> {
  static final String[] ATTRIBUTES = {"alt", "class", "dir", "href", "id", "lang", "name", "rel", "src", "style", "target", "title", "type", "value"};

  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    for (String attribute : ATTRIBUTES) result.addElement(CssCompletionUtil.lookupItemForValue(attribute));
  }
}
