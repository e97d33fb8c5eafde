package com.intellij.spring.roo;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElementBuilder;

/**
 * Completion in a live Roo console: the candidates the Roo shell offers for the typed line.
 */
public class RooCompletionContributor extends CompletionContributor {
  @Override
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    SpringRooConsoleRunner runner = parameters.getOriginalFile().getUserData(SpringRooConsoleRunner.ROO_CONSOLE_KEY);
    if (runner == null) return;
    for (String variant : runner.complete().getVariants()) result.addElement(LookupElementBuilder.create(variant));
  }
}
