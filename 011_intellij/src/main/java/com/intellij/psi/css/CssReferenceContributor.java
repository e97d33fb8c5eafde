/*
 * Registers reference providers with the platform registrar in two protected steps, CSS-side first
 * and markup-side second, so a subclass can override either step on its own. On the CSS side one
 * provider instance serves three element patterns, each gated by the same filter. On the markup
 * side two providers are registered against every XML attribute value.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.css.impl.CssTokenImpl;
import com.intellij.psi.css.impl.util.CssInHtmlClassOrIdReferenceProvider;
import com.intellij.psi.css.impl.util.CssInHtmlLinkReferenceProvider;
import com.intellij.psi.css.impl.util.CssReferenceProvider;
import com.intellij.psi.filters.position.FilterPattern;
import com.intellij.psi.xml.XmlAttributeValue;

import static com.intellij.patterns.PlatformPatterns.psiElement;

/** Registers the CSS reference providers: for CSS tokens, strings and urls, and for class, id and link attributes of markup. */
public class CssReferenceContributor extends PsiReferenceContributor {
  @Override
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    // The two steps are independent registrations, so their order decides only the order in which
    // providers are added.
    registerCssReferenceProviders(registrar);
    registerXmlReferenceProviders(registrar);
  }

  protected void registerCssReferenceProviders(PsiReferenceRegistrar registrar) {
    // One provider and one filter are shared by all three registrations below, and the filter
    // decides for each element whether the provider is consulted.
    CssReferenceProvider provider = new CssReferenceProvider();
    FilterPattern filter = new FilterPattern(new CssReferenceProvider.CssReferenceFilter());
    registrar.registerReferenceProvider(psiElement(CssTokenImpl.class).and(filter), provider);
    registrar.registerReferenceProvider(psiElement(CssString.class).and(filter), provider);
    registrar.registerReferenceProvider(psiElement(CssUri.class).and(filter), provider);
  }

  protected void registerXmlReferenceProviders(PsiReferenceRegistrar registrar) {
    // The pattern accepts every XmlAttributeValue, so any narrowing to particular attributes has
    // to happen inside the providers.
    registrar.registerReferenceProvider(psiElement(XmlAttributeValue.class), new CssInHtmlClassOrIdReferenceProvider());
    registrar.registerReferenceProvider(psiElement(XmlAttributeValue.class), new CssInHtmlLinkReferenceProvider());
  }
}
