/*
 * Completes animation names with the name of each @keyframes rule found anywhere in the current
 * file, searching only that file.
 */
package com.intellij.psi.css.impl.util.completion.provider;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.psi.css.impl.CssKeyframesRuleImpl;
import com.intellij.psi.css.impl.util.completion.CssCompletionUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

/** The names of the @keyframes rules of the file. */
public class KeyframesNameCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(CompletionParameters parameters, ProcessingContext context, CompletionResultSet result) {
    for (CssKeyframesRuleImpl rule : PsiTreeUtil.findChildrenOfType(parameters.getPosition().getContainingFile(), CssKeyframesRuleImpl.class)) {
      // Unnamed rules are skipped, as is a rule whose name identifier is the completion position
      // itself, so a name being typed in a @keyframes header is not offered back.
      if (rule.getName() != null && rule.getNameIdentifier() != parameters.getPosition()) result.addElement(CssCompletionUtil.lookupForKeyword(rule.getName()));
    }
  }
}
