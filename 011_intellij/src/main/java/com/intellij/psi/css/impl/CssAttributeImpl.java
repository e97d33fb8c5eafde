/*
 * Represents a CSS attribute selector such as [ns|attr=value] and decides whether an XML tag
 * satisfies it. getName picks the attribute identifier from the node's own tokens, and getRSide
 * supplies the optional operator-and-value part. isMatch combines them: it requires the tag to
 * carry the attribute, then applies the operator's string test to the tag's value.
 */
package com.intellij.psi.css.impl;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssAttribute;
import com.intellij.psi.css.CssAttributeRSide;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlToken;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CssAttributeImpl extends CssElementImpl implements CssAttribute {

  /**
   * Splits on single spaces and trims each piece, so runs of spaces produce empty entries; the ~=
   * test compares whole pieces only.
   */
  private static final Splitter SPACE_SPLITTER = Splitter.on(' ').trimResults();

  CssAttributeImpl() {
    super(CssElementTypes.CSS_ATTRIBUTE);
  }

  @NotNull
  @Override
  public String getName() {
    // The identifier after a namespace '|', if any: "attr" in [ns|attr].
    XmlToken name = null;
    // Keeps the last identifier seen and clears it at each pipe: for [ns|attr] "ns" is taken,
    // cleared by the pipe, then replaced by "attr".
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof XmlToken && ((XmlToken)child).getTokenType() == CssElementTypes.CSS_PIPE) name = null;
      if (child instanceof XmlToken && ((XmlToken)child).getTokenType() == CssElementTypes.CSS_IDENT) name = (XmlToken)child;
    }
    return CssUtil.getTokenText(name);
  }

  @Nullable
  public CssAttributeRSide getRSide() {
    return getChildOfType(CssAttributeRSide.class);
  }

  @Override
  public boolean isMatch(@NotNull XmlTag tag, CssResolver resolver) {
    final String name = getName();
    // An empty name can't name an attribute on the tag, so nothing matches.
    if (name.isEmpty()) {
      return false;
    }
    final String xhtmlAttributeValue = tag.getAttributeValue(name);
    if (xhtmlAttributeValue == null) {
      return false;
    }

    final CssAttributeRSide rSide = getRSide();
    // A bare [attr] has no right side; the attribute merely being present is enough.
    if (rSide == null) {
      return true;
    }

    final String value = rSide.getUnescapedValue();
    final IElementType tokenType = rSide.getOperatorTokenType();
    // A right side missing its operator or value is treated like the bare form and matches on
    // presence.
    if (value == null || tokenType == null) {
      return true;
    }
    if (tokenType == CssElementTypes.CSS_EQ) {
      return xhtmlAttributeValue.equals(value);
    } else if (tokenType == CssElementTypes.CSS_INCLUDES) {
      // Word match: "a b c" ~= "b" is true, while ~= "a b" is false because no single piece equals
      // it.
      return Iterables.contains(SPACE_SPLITTER.split(xhtmlAttributeValue), value);
    } else if (tokenType == CssElementTypes.CSS_BEGINS_WITH) {
      return xhtmlAttributeValue.startsWith(value);
    } else if (tokenType == CssElementTypes.CSS_CONTAINS) {
      return xhtmlAttributeValue.contains(value);
    } else if (tokenType == CssElementTypes.CSS_ENDS_WITH) {
      return xhtmlAttributeValue.endsWith(value);
    } else if (tokenType == CssElementTypes.CSS_DASHMATCH) {
      // Dash match: |= "en" accepts "en" and "en-US" but not "english", since the hyphen is
      // appended before the prefix test.
      return xhtmlAttributeValue.equals(value) || xhtmlAttributeValue.startsWith(value + "-");
    }
    throw new RuntimeException(tokenType.toString());
  }
}
