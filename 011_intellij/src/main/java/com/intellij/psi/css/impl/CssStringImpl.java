/*
 * PSI node for a quoted CSS string. getValue strips the quotes from its text, getUnescapedValue
 * also resolves backslash escapes through UnicodeUtil, and references come from the registered
 * providers.
 */
package com.intellij.psi.css.impl;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssString;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;

/** A quoted string; its references come from the registered reference providers. */
final class CssStringImpl extends CssElementImpl implements CssString {
  CssStringImpl() {
    super(CssElementTypes.CSS_STRING);
  }

  @Override
  public String getValue() {
    return StringUtil.unquoteString(getText());
  }

  @Override
  public String getUnescapedValue() {
    // Escapes are resolved after unquoting, so a string holding \41 followed by a space and b
    // yields 'Ab'.
    return UnicodeUtil.transformUnicodes(getValue());
  }

  @Override
  public PsiReference[] getReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssString(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
