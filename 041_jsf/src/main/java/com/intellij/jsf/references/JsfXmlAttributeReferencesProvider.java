/*
 * Splits registration from reference creation: JsfReferenceContributor builds the pattern from
 * getAttributeNames and getElementFilter, and getReferencesByElement hands subclasses attribute
 * values only.
 */
package com.intellij.jsf.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

/**
 * References in the values of the attributes a subclass names, on the tags its filter accepts.
 */
public abstract class JsfXmlAttributeReferencesProvider extends PsiReferenceProvider {
  public abstract String[] getAttributeNames();

  public abstract ElementFilter getElementFilter();

  protected abstract PsiReference[] createReferences(@NotNull XmlAttributeValue element, ProcessingContext context);

  @Override
  public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
    // Any other element yields the empty array without calling createReferences, so subclasses
    // always receive a non-null attribute value.
    return element instanceof XmlAttributeValue ? createReferences((XmlAttributeValue)element, context) : PsiReference.EMPTY_ARRAY;
  }
}
