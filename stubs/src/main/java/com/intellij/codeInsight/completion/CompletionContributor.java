// Stand-in for the host's completion contributor: providers registered by kind and place pattern; those whose pattern accepts the position run.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

public abstract class CompletionContributor {
  private final List<Object[]> myProviders = new ArrayList<>();

  protected void extend(CompletionType type, ElementPattern<? extends com.intellij.psi.PsiElement> place,
                        CompletionProvider<CompletionParameters> provider) {
    myProviders.add(new Object[]{type, place, provider});
  }

  /** Before the completion copy of the file is made: nothing to prepare here. */
  public void beforeCompletion(CompletionInitializationContext context) {
  }

  @SuppressWarnings("unchecked")
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    for (Object[] p : myProviders) {
      ProcessingContext context = new ProcessingContext();
      if (p[0] == parameters.getCompletionType() && ((ElementPattern<?>)p[1]).accepts(parameters.getPosition(), context)) {
        ((CompletionProvider<CompletionParameters>)p[2]).addCompletionVariants(parameters, context, result);
      }
    }
  }

  /** The keyboard shortcut of the action, as text: the stand-in has no keymap, so none. */
  protected static String getActionShortcut(String actionId) {
    return "";
  }
}
