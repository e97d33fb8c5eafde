/*
 * Offers each HTML tag name from HtmlUtil as a plain lookup element, with no filtering. Neither
 * the parameters nor the processing context are read, so the list is the same at every position.
 */
package com.intellij.psi.css.impl.util.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.util.ProcessingContext;
import com.intellij.xml.util.HtmlUtil;

/** The HTML tag names, where a selector's element name goes. */
public class TagsCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    for (String tag : HtmlUtil.getHtmlTagNames()) result.addElement(LookupElementBuilder.create(tag));
  }
}
