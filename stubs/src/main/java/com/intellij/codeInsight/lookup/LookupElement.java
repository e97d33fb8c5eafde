// Stand-in for the host's completion item.
package com.intellij.codeInsight.lookup;

public abstract class LookupElement {
  public abstract String getLookupString();

  public void handleInsert(com.intellij.codeInsight.completion.InsertionContext context) {
  }

  /** The object the item stands for. */
  public Object getObject() {
    return getLookupString();
  }

  public static final LookupElement[] EMPTY_ARRAY = new LookupElement[0];

  public com.intellij.psi.PsiElement getPsiElement() {
    return null;
  }

  public void renderElement(LookupElementPresentation presentation) {
    presentation.setItemText(getLookupString());
  }
}
