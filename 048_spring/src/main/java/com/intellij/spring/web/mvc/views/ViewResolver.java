package com.intellij.spring.web.mvc.views;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;
import com.intellij.spring.web.mvc.SpringMVCModel;

import java.util.List;

/**
 * Resolves the view names of controllers to what a Spring MVC view resolver bean makes of them.
 */
public abstract class ViewResolver {
  /** What the view name stands for; null where this resolver does not know it. */
  public abstract PsiElement resolveView(String viewName, SpringMVCModel context);

  /** The file the view is finally rendered from (by default what the name resolves to). */
  public PsiElement resolveFinalView(String viewName, SpringMVCModel context) {
    return resolveView(viewName, context);
  }

  /** The view names this resolver knows, for completion. */
  public abstract List<LookupElement> getAllViews(SpringMVCModel context);

  /** The view name that stands for the element; null where there is none. */
  public abstract String bindToElement(PsiElement element);

  /** The view name after the element it resolves to is renamed. */
  public abstract String handleElementRename(String newElementName);
}
