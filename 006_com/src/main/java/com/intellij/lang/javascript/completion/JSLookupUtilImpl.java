package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

/**
 * Makes the completion items of JavaScript variants.
 */
public class JSLookupUtilImpl {
  /** An item for the named element, ranked by the priority. */
  public static LookupItem<Object> createPrioritizedLookupElement(PsiElement element, JSLookupPriority priority) {
    String name = element instanceof com.intellij.psi.PsiNamedElement ? ((com.intellij.psi.PsiNamedElement)element).getName() : element.getText();
    return createPrioritizedLookupItem(element, name, priority.getPriorityValue(), false, false);
  }

  /**
   * An item for the element (null for a plain name) under the given name, with the priority; bold items are
   * marked by the "bold" attribute.
   */
  public static LookupItem<Object> createPrioritizedLookupItem(@Nullable PsiElement element, String name, int priority, boolean bold,
                                                              boolean typed) {
    LookupItem<Object> item = new LookupItem<Object>(element != null ? element : name, name);
    item.setPriority(priority);
    if (bold) item.setAttribute("bold", Boolean.TRUE);
    return item;
  }
}
