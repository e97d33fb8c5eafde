// Stand-in for the host's collection of the elements in a text range: every element of the file that lies wholly within it, parents after
// their children.
package com.intellij.codeInsight.daemon.impl;

import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public final class CollectHighlightsUtil {
  private CollectHighlightsUtil() {
  }

  public static List<PsiElement> getElementsInRange(PsiElement root, int startOffset, int endOffset) {
    List<PsiElement> result = new ArrayList<>();
    collect(root, startOffset, endOffset, result);
    return result;
  }

  private static void collect(PsiElement element, int start, int end, List<PsiElement> result) {
    com.intellij.openapi.util.TextRange range = element.getTextRange();
    if (range.getEndOffset() <= start || range.getStartOffset() >= end) return;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) collect(child, start, end, result);
    if (range.getStartOffset() >= start && range.getEndOffset() <= end) result.add(element);
  }
}
