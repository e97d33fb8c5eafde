package com.intellij.psi.css.impl;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssUri;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.util.PsiTreeUtil;

/** url(...): the value is an unquoted url token, or a string. */
final class CssUriImpl extends CssElementImpl implements CssUri {
  CssUriImpl() {
    super(CssElementTypes.CSS_URI);
  }

  /** The url token or the string (or term) between the parentheses. */
  @Override
  public PsiElement getValueElement() {
    PsiElement url = getToken(CssElementTypes.CSS_URL);
    if (url != null) return url;
    PsiElement string = getChildOfType(CssString.class);
    if (string != null) return string;
    return getChildOfType(CssTermImpl.class);
  }

  @Override
  public String getValue() {
    PsiElement value = getValueElement();
    return value == null ? "" : StringUtil.unquoteString(value.getText().trim());
  }

  /** Replaces this url with one of the address (as a string). */
  @Override
  public PsiElement setValue(String value) {
    // the new address is written as the old one was: quoted if it was (or must be), else bare
    PsiElement old = getValueElement();
    boolean quoted = old instanceof CssString || StringUtil.containsAnyChar(value, " \t\n\"'()");
    String text = quoted ? "\"" + value.replace("\"", "\\\"") + "\"" : value;
    CssUri uri = PsiTreeUtil.findChildOfType(CssElementFactory.getInstance(getProject()).createFile("a {b: url(" + text + ")}"), CssUri.class);
    if (uri == null) return null;
    PsiElement inserted = replace(uri);
    return inserted instanceof CssUri ? ((CssUri)inserted).getValueElement() : null;
  }

  @Override
  public PsiReference[] getReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssUri(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
