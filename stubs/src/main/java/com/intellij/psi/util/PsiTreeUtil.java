// Stand-in for the host's PSI tree helpers.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class PsiTreeUtil {
  /** The deepest first child under the element (the element itself when it has none). */
  public static PsiElement firstChild(PsiElement element) {
    PsiElement result = element;
    while (result.getFirstChild() != null) result = result.getFirstChild();
    return result;
  }

  /** The nearest parent of the class (the element itself too, unless strict). */
  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass, boolean strict) {
    if (element == null) return null;
    PsiElement e = strict ? element.getParent() : element;
    while (e != null && !aClass.isInstance(e)) {
      if (e instanceof PsiFile) return null;
      e = e.getParent();
    }
    return aClass.cast(e);
  }

  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> aClass) {
    return getParentOfType(element, aClass, true);
  }
}
