/*
 * Base for reference providers on markup attribute values. It checks that the element is the value
 * of an attribute the subclass accepts. It then lets the subclass parse the value text and add
 * references, whose ranges are shifted by the offset so they fall inside the element.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

/** References from the value of suitable attributes of markup tags; the offset is that of the value in the element. */
public abstract class CssInHtmlReferenceProvider extends PsiReferenceProvider {
  @Override
  public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
    if (!(element instanceof XmlAttributeValue) || !(element.getParent() instanceof XmlAttribute)) return PsiReference.EMPTY_ARRAY;
    XmlAttribute attribute = (XmlAttribute)element.getParent();
    String name = attribute.getName();
    String value = ((XmlAttributeValue)element).getValue();
    // Any failed check yields an empty array rather than null.
    if (name == null || value == null || !isSuitableAttribute(name, attribute)) return PsiReference.EMPTY_ARRAY;
    String text = element.getText();
    // The value text excludes the quotes, so with a leading quote each position in it sits one
    // character further in the element.
    int offset = text.startsWith("\"") || text.startsWith("'") ? 1 : 0;
    List<PsiReference> references = new ArrayList<>();
    doExtractReferences(value, element, references, offset);
    return references.toArray(PsiReference.EMPTY_ARRAY);
  }

  protected abstract void doExtractReferences(String text, PsiElement element, List<PsiReference> references, int offset);

  protected abstract boolean isSuitableAttribute(String attrName, XmlAttribute xmlAttribute);
}
