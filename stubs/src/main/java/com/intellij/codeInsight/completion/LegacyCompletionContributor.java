// Stand-in for the host's LegacyCompletionContributor: hands each reference at the completion position (of the element and its parents) to the consumer.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.PairConsumer;

public class LegacyCompletionContributor {
  public static boolean processReferences(CompletionParameters parameters, CompletionResultSet result,
                                          PairConsumer<PsiReference, CompletionResultSet> consumer) {
    PsiElement position = parameters.getPosition();
    int offset = parameters.getOffset();
    boolean found = false;
    for (PsiElement e = position; e != null && !(e instanceof com.intellij.psi.PsiFile); e = e.getParent()) {
      int start = e.getTextRange().getStartOffset();
      for (PsiReference reference : e.getReferences()) {
        if (reference.getRangeInElement().shiftRight(start).containsOffset(offset)) {
          consumer.consume(reference, result);
          found = true;
        }
      }
    }
    return found;
  }
}
