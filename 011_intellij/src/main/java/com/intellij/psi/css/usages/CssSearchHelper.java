package com.intellij.psi.css.usages;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;

/**
 * Whether a class or id selector is used: whether a reference (from markup) in the local scope points to it. A project-wide
 * scope is not searched (there is no usage index): there the selector counts as used.
 */
public class CssSearchHelper {
  private CssSearchHelper() {
  }

  public static boolean isClassOrIdUsed(PsiElement selector, SearchScope scope) {
    if (!(selector instanceof PsiNamedElement) || !(scope instanceof LocalSearchScope)) return true;
    boolean[] used = new boolean[1];
    for (PsiElement root : ((LocalSearchScope)scope).getScope()) {
      root.accept(new PsiRecursiveElementVisitor() {
        @Override
        public void visitElement(PsiElement element) {
          if (used[0]) return;
          if (!(element instanceof CssSelectorSuffix)) {
            for (PsiReference reference : element.getReferences()) {
              if (reference.isReferenceTo(selector)) used[0] = true;
            }
          }
          super.visitElement(element);
        }
      });
    }
    return used[0];
  }
}
