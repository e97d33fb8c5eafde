package com.intellij.psi.css.resolve;

import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** The application's CSS resolving service. */
public abstract class CssResolveManager {
  public static CssResolveManager getInstance() {
    return ServiceManager.getService(CssResolveManager.class);
  }

  public abstract CssResolver getNewResolver();

  /** The files a url or string (of an import, say) points to, relative to the base file. */
  public abstract PsiFile[] resolveFiles(PsiElement uriElement, PsiFile base);

  public abstract LookupItem createLookupItem(String name, boolean isClass, boolean higherPriority, ItemPresentation presentation);
}
