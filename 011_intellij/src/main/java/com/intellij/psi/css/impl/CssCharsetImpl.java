/*
 * Represents a @charset at-rule whose value is a CSS string child. The unescaped string feeds the
 * presentation text, and accept dispatches to the CSS visitor when one is given.
 */
package com.intellij.psi.css.impl;

import com.google.common.base.Strings;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssCharset;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.descriptor.CssContextType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssCharsetImpl extends CssAtRuleImpl implements CssCharset {

  CssCharsetImpl() {
    super(CssContextType.CHARSET, CssElementTypes.CSS_CHARSET);
  }

  @Nullable
  public String getUnescapedValue() {
    final PsiElement strElement = getValueElement();
    // Null when the rule has no string child.
    return strElement != null ? ((CssString)strElement).getUnescapedValue() : null;
  }

  @Override
  @Nullable
  public CssString getValueElement() {
    return getChildOfType(CssString.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssCharset(this);
    } else {
      visitor.visitElement(this);
    }
  }

  @Override
  public ItemPresentation getPresentation() {
    // A missing value becomes an empty string, so the presentation always receives non-null text.
    return new AtRulePresentation(this, Strings.nullToEmpty(getUnescapedValue()));
  }
}
