// Stand-in for the PHP language plug-in's PSI helpers: the first child that meets the condition.
package com.jetbrains.php.lang.psi;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;

public class PhpPsiUtil {
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T getChildByCondition(PsiElement parent, Condition<PsiElement> condition) {
    for (PsiElement child = parent == null ? null : parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (condition.value(child)) return (T)child;
    }
    return null;
  }

  /** The next sibling that is no white space, or null. */
  public static PsiElement getNextSiblingIgnoreWhitespace(PsiElement element, boolean strict) {
    PsiElement next = strict ? element.getNextSibling() : element;
    while (next instanceof com.intellij.psi.PsiWhiteSpace) next = next.getNextSibling();
    return next;
  }
}
