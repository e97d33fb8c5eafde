// Stand-in for the host's hierarchy provider (extension typeHierarchyProvider): the element a data context's hierarchy is for, and its browser.
package com.intellij.ide.hierarchy;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;

public interface HierarchyProvider {
  PsiElement getTarget(DataContext dataContext);

  HierarchyBrowser createHierarchyBrowser(PsiElement target);

  void browserActivated(HierarchyBrowser hierarchyBrowser);
}
