package com.intellij.lang.javascript.hierarchy.type.jsfunction;

import com.intellij.ide.hierarchy.HierarchyBrowserBaseEx;
import com.intellij.ide.hierarchy.TypeHierarchyBrowserBase;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the type hierarchy of the element selected in the browser, instead of the one it was opened for.
 */
public class BaseOnThisTypeAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
    HierarchyBrowserBaseEx browser = e.getData(HierarchyBrowserBaseEx.DATA_KEY);
    PsiElement element = browser != null ? browser.getSelectedElement() : null;
    if (element == null) return;
    browser.setHierarchyBase(element);
    browser.changeView(TypeHierarchyBrowserBase.TYPE_HIERARCHY_TYPE);
  }

  @Override
  public void update(AnActionEvent e) {
    HierarchyBrowserBaseEx browser = e.getData(HierarchyBrowserBaseEx.DATA_KEY);
    PsiElement element = browser != null ? browser.getSelectedElement() : null;
    String text = browser != null && element != null ? getNonDefaultText(browser, element) : null;
    e.getPresentation().setText(text != null ? text : "Base on This Type");
    e.getPresentation().setEnabled(element != null);
  }

  /**
   * The action's text for the element, null for the default one.
   */
  @Nullable
  protected String getNonDefaultText(@NotNull HierarchyBrowserBaseEx browser, @NotNull PsiElement element) {
    return null;
  }
}
