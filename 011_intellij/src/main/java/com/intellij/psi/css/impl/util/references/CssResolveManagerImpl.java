/*
 * Implements CssResolveManager. Construction first runs the plugin verifier check, resolver
 * creation and file resolution go to CssResolverImpl, and lookup items are built with a kind icon,
 * an optional location text and a priority.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.codeInsight.lookup.LookupItem;
import com.intellij.icons.AllIcons;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.resolve.CssResolveManager;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.css.resolve.impl.CssResolverImpl;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ultimate.UltimateVerifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CssResolveManagerImpl extends CssResolveManager {
  public CssResolveManagerImpl(UltimateVerifier verifier) {
    PluginVerifier.verifyUltimatePlugin(verifier);
  }

  @Override
  public CssResolver getNewResolver() {
    return new CssResolverImpl();
  }

  @Override
  @NotNull
  public PsiFile[] resolveFiles(@Nullable PsiElement uriElement, @NotNull PsiFile base) {
    return CssResolverImpl.resolveFiles(uriElement, base);
  }

  /**
   * Each call uses a fresh resolver; a null default stylesheet leaves the resolver's default
   * unchanged.
   */
  public CssDeclaration[] resolve(final XmlTag tag, final XmlFile[] xhtmlFiles, final CssStylesheet defaultStylesheet) {
    CssResolverImpl resolver = new CssResolverImpl();
    if (defaultStylesheet != null) {
      resolver.setDefaultStylesheet(defaultStylesheet);
    }

    return resolver.resolve(tag, xhtmlFiles);
  }

  @Override
  @NotNull
  public LookupItem createLookupItem(String name, boolean isClass, boolean higherPriority, @Nullable ItemPresentation presentation) {
    LookupItem lookupItem = LookupItem.fromString(name);
    lookupItem.setIcon(isClass ? AllIcons.Xml.Css_class : AllIcons.Xml.Html_id);
    if (presentation != null) {
      // Shows the presentation's location string as the item's type text.
      lookupItem.setTypeText(presentation.getLocationString());
    }
    // Higher-priority items get priority 1, all others 0.
    lookupItem.setPriority(higherPriority ? 1 : 0);

    return lookupItem;
  }
}
