/*
 * Leaf PSI node for a CSS token, exposed as an XML token so that XML-oriented code and visitors
 * can handle it. Its token type is its element type, its references come from the registered
 * providers, and toString prefixes the element type with 'CssToken:'.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.XmlElementVisitor;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlToken;

/** A CSS token leaf; its references come from the registered reference providers. */
public class CssTokenImpl extends LeafPsiElement implements XmlToken {
  public CssTokenImpl(IElementType type, CharSequence text) {
    super(type, text);
  }

  @Override
  public IElementType getTokenType() {
    return getElementType();
  }

  @Override
  public PsiReference[] getReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    // XML visitors get visitXmlToken; any other visitor falls back to visitElement.
    if (visitor instanceof XmlElementVisitor) ((XmlElementVisitor)visitor).visitXmlToken(this);
    else visitor.visitElement(this);
  }

  @Override
  public String toString() {
    return "CssToken:" + getElementType();
  }
}
