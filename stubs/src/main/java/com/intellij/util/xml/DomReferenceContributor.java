// Stand-in for the host's references of DOM values: an attribute value of a mapped file has the references its DOM value's converter makes, where that is a CustomReferenceConverter.
package com.intellij.util.xml;

import com.intellij.patterns.XmlPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;

public class DomReferenceContributor extends PsiReferenceContributor {
  @Override
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(XmlPatterns.xmlAttributeValue(), new PsiReferenceProvider() {
      @Override
      @SuppressWarnings("unchecked")
      public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
        DomElement value = DomUtil.getDomElement(element);
        Converter<?> converter = DomElementHandler.converterOf(value);
        if (!(converter instanceof CustomReferenceConverter) || !(value instanceof GenericDomValue)) return PsiReference.EMPTY_ARRAY;
        return ((CustomReferenceConverter<Object>)converter).createReferences((GenericDomValue<Object>)value, element, new ConvertContext(value));
      }
    });
  }
}
