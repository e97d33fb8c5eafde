/*
 * Registers reference providers when the platform calls registerReferenceProviders. The jsfc
 * provider comes first. Then, for each JsfComponentLibraryReferenceProvider extension, every
 * attribute description whose provider id the registry resolves is registered.
 */
package com.intellij.jsf.references;

import com.intellij.jsf.references.libraries.JsfComponentLibraryReferenceProvider;
import com.intellij.jsf.references.libraries.JsfComponentLibraryReferenceProviderRegistry;
import com.intellij.jsf.references.libraries.beans.XmlAttrValueReferenceProviderBeanInfo;
import com.intellij.patterns.XmlPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.psi.filters.position.FilterPattern;
import com.intellij.util.ProcessingContext;

/**
 * Registers the JSF attribute references: jsfc values, and the attributes the component libraries describe, each with
 * the registry's provider of its id (given the description's user data).
 */
public class JsfReferenceContributor extends PsiReferenceContributor {
  @Override
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    JsfcIdXmlAttributeReferencesProvider jsfc = new JsfcIdXmlAttributeReferencesProvider();
    // The jsfc provider's own attribute names and element filter form its pattern, so it only sees
    // the values of those attributes on tags it accepts.
    registrar.registerReferenceProvider(XmlPatterns.xmlAttributeValue().withLocalName(jsfc.getAttributeNames())
                                          .and(new FilterPattern(jsfc.getElementFilter())), jsfc);

    JsfComponentLibraryReferenceProviderRegistry registry = JsfComponentLibraryReferenceProviderRegistry.getInstance();
    for (JsfComponentLibraryReferenceProvider library : JsfComponentLibraryReferenceProvider.EP_NAME.getExtensionList()) {
      for (final XmlAttrValueReferenceProviderBeanInfo info : library.getXmlAttrValueProviders()) {
        final PsiReferenceProvider provider = registry.getReferenceProvider(info.getReferenceProviderId());
        // A description naming an id the registry does not know is skipped without error.
        if (provider == null) continue;
        // Super-parent 2 of an attribute value is its tag (value, then attribute, then tag), so
        // the description's tag pattern is checked against the tag that holds the attribute.
        registrar.registerReferenceProvider(XmlPatterns.xmlAttributeValue().withLocalName(info.getAttributeNames()).withSuperParent(2, info.tagPattern),
                                            new PsiReferenceProvider() {
                                              @Override
                                              public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
                                                // One provider may serve several descriptions, so
                                                // the description's user data goes into the context
                                                // under USER_DATA before each delegation; the data
                                                // is null when the description gave none.
                                                context.put(JsfComponentLibraryReferenceProvider.USER_DATA, info.getUserData());
                                                return provider.getReferencesByElement(element, context);
                                              }
                                            });
      }
    }
  }
}
