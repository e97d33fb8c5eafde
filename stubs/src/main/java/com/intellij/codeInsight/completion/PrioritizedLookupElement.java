// Stand-in for the host's prioritized completion item: the item as it is, with its priority (no order is modelled).
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.psi.PsiElement;

public class PrioritizedLookupElement<T extends LookupElement> extends LookupElement {
  private final T myDelegate;
  private final double myPriority;

  private PrioritizedLookupElement(T delegate, double priority) {
    myDelegate = delegate;
    myPriority = priority;
  }

  public T getDelegate() {
    return myDelegate;
  }

  public Double getPriority() {
    return myPriority;
  }

  @Override
  public String getLookupString() {
    return myDelegate.getLookupString();
  }

  @Override
  public Object getObject() {
    return myDelegate.getObject();
  }

  @Override
  public PsiElement getPsiElement() {
    return myDelegate.getPsiElement();
  }

  @Override
  public void handleInsert(InsertionContext context) {
    myDelegate.handleInsert(context);
  }

  @Override
  public void renderElement(LookupElementPresentation presentation) {
    myDelegate.renderElement(presentation);
  }

  public static LookupElement withPriority(LookupElement element, double priority) {
    return new PrioritizedLookupElement<>(element, priority);
  }

  public static LookupElement withGrouping(LookupElement element, int grouping) {
    return element;
  }
}
