package com.intellij.lang.javascript.hierarchy.type.jsfunction;

import com.intellij.ide.hierarchy.HierarchyBrowser;
import com.intellij.ide.hierarchy.HierarchyProvider;
import com.intellij.ide.hierarchy.TypeHierarchyBrowserBase;
import com.intellij.lang.javascript.hierarchy.JSHierarchyUtils;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;

/**
 * The type hierarchy of JavaScript functions (extension typeHierarchyProvider): for the function at the caret or
 * in the data context, a browser opened on its type hierarchy view.
 */
public class JSFunctionHierarchyProvider implements HierarchyProvider {
  @Override
  public PsiElement getTarget(DataContext dataContext) {
    return JSHierarchyUtils.getJSFunction(dataContext, true);
  }

  @Override
  public HierarchyBrowser createHierarchyBrowser(PsiElement target) {
    return new JSFunctionHierarchyBrowser(target.getProject(), (JSNamedElement)target);
  }

  @Override
  public void browserActivated(HierarchyBrowser hierarchyBrowser) {
    ((JSFunctionHierarchyBrowser)hierarchyBrowser).changeView(TypeHierarchyBrowserBase.TYPE_HIERARCHY_TYPE);
  }
}
