package com.intellij.psi.css.usages;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Whether a class or id selector is used: whether a reference outside selectors (from markup or script) points to it, in the
 * elements of a local scope or in the files of the project that a project-wide scope holds.
 */
public class CssSearchHelper {
  private CssSearchHelper() {
  }

  public static boolean isClassOrIdUsed(PsiElement selector, SearchScope scope) {
    if (!(selector instanceof PsiNamedElement)) return true;
    List<PsiElement> roots = new ArrayList<>();
    if (scope instanceof LocalSearchScope) roots.addAll(Arrays.asList(((LocalSearchScope)scope).getScope()));
    else collectFiles(selector.getProject().getBaseDir(), (GlobalSearchScope)scope, PsiManager.getInstance(selector.getProject()), roots);
    boolean[] used = new boolean[1];
    for (PsiElement root : roots) {
      root.accept(new PsiRecursiveElementVisitor() {
        @Override
        public void visitElement(PsiElement element) {
          if (used[0]) return;
          // a selector's own name, or another selector's, is no use of it
          if (PsiTreeUtil.getParentOfType(element, CssSelectorSuffix.class, false) == null) {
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

  private static void collectFiles(VirtualFile dir, GlobalSearchScope scope, PsiManager manager, List<PsiElement> result) {
    for (VirtualFile child : dir == null ? VirtualFile.EMPTY_ARRAY : dir.getChildren()) {
      if (child.isDirectory()) collectFiles(child, scope, manager, result);
      else if (scope.contains(child) && manager.findFile(child) != null) result.add(manager.findFile(child));
    }
  }
}
