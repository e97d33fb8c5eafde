/*
 * PSI node for a simple selector that reads its tag name, namespace and suffixes from its children
 * and matches itself against an XML tag. The name token is the last identifier before the suffix
 * list and after any '|'. getElementName falls back to '*' or an empty string, and isMatch checks
 * that name and then every suffix's own match.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlToken;

/** A simple selector: an optional tag name (or '*'), then suffixes (.class, #id, [attr], :pseudo). */
class CssSimpleSelectorImpl extends CssElementImpl implements CssSimpleSelector {
  CssSimpleSelectorImpl() {
    super(CssElementTypes.CSS_SIMPLE_SELECTOR);
  }

  /** The tag name token: an identifier before the suffix list (after a namespace '|', if any). */
  @Override
  public PsiElement getNameIdentifier() {
    XmlToken name = null;
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof CssSelectorSuffixListImpl) break;
      // A '|' clears any identifier seen so far, so in 'svg|rect' the identifier 'svg' is dropped
      // and 'rect' becomes the name.
      if (child instanceof XmlToken && ((XmlToken)child).getTokenType() == CssElementTypes.CSS_PIPE) name = null;
      if (child instanceof XmlToken && ((XmlToken)child).getTokenType() == CssElementTypes.CSS_IDENT) name = (XmlToken)child;
    }
    return name;
  }

  @Override
  public String getElementName() {
    PsiElement identifier = getNameIdentifier();
    // Falls back to '*' for a bare universal selector and to an empty string for a selector made
    // only of suffixes, such as '.a'.
    return identifier != null ? identifier.getText() : isUniversalSelector() ? "*" : "";
  }

  /** The text before the '|', or "" without one. */
  @Override
  public String getNamespaceName() {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlToken && ((XmlToken)child).getTokenType() == CssElementTypes.CSS_PIPE) {
        PsiElement prev = child.getPrevSibling();
        // The namespace is the sibling right before the first '|'. With '|rect' there is no such
        // sibling and the result is empty.
        return prev == null ? "" : prev.getText();
      }
    }
    return "";
  }

  @Override
  public CssSelectorSuffix[] getSelectorSuffixes() {
    CssSelectorSuffixListImpl list = getChildOfType(CssSelectorSuffixListImpl.class);
    return list == null ? CssSelectorSuffix.EMPTY_ARRAY : list.getSuffixes();
  }

  @Override
  public boolean isUniversalSelector() {
    // In '*|rect' the asterisk is present but a name follows it, so the selector is not universal.
    return getToken(CssElementTypes.CSS_ASTERISK) != null && getNameIdentifier() == null;
  }

  /** The tag name (case ignored; none or '*' matches any) and every suffix must match. */
  @Override
  public boolean isMatch(XmlTag tag, CssResolver resolver) {
    String name = getElementName();
    // An empty or '*' name matches any tag. Otherwise the tag's local name must match ignoring
    // case, so 'DIV' matches a div tag.
    if (!name.isEmpty() && !"*".equals(name) && !name.equalsIgnoreCase(tag.getLocalName())) return false;
    for (CssSelectorSuffix suffix : getSelectorSuffixes()) {
      if (!suffix.isMatch(tag, resolver)) return false;
    }
    return true;
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssSimpleSelector(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
