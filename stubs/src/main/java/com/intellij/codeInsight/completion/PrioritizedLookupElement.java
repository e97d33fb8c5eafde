// Stand-in for the host's prioritized completion item: a decorator of the item that keeps its priority (no order is modelled).
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementDecorator;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.psi.PsiElement;

public class PrioritizedLookupElement<T extends LookupElement> extends LookupElementDecorator<T> {
  private final double myPriority;

  private PrioritizedLookupElement(T delegate, double priority) {
    super(delegate, null);
    myPriority = priority;
  }

  public Double getPriority() {
    return myPriority;
  }

  @Override
  public PsiElement getPsiElement() {
    return getDelegate().getPsiElement();
  }

  @Override
  public void renderElement(LookupElementPresentation presentation) {
    getDelegate().renderElement(presentation);
  }

  public static LookupElement withPriority(LookupElement element, double priority) {
    return new PrioritizedLookupElement<>(element, priority);
  }

  /**
   * The grouping is dropped and the item comes back unwrapped, where the host wraps it to keep its
   * grouping.
   */
  public static LookupElement withGrouping(LookupElement element, int grouping) {
    return element;
  }
}
