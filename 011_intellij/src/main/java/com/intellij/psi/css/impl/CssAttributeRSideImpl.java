/*
 * Represents the right-hand part of an attribute selector, the operator and the value that follows
 * it. getOperatorTokenType finds the comparison operator among the children, and getUnescapedValue
 * reads the value after the first child, stripping string escapes when the value is a quoted
 * string.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.CssAttributeRSide;
import com.intellij.psi.css.CssString;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.xml.XmlToken;

import org.jetbrains.annotations.Nullable;

final class CssAttributeRSideImpl extends CssElementImpl implements CssAttributeRSide {

  CssAttributeRSideImpl() {
    super(CssElementTypes.CSS_ATTRIBUTE_RSIDE);
  }

  @Override
  @Nullable
  public IElementType getOperatorTokenType() {
    IElementType result = null;
    // Scans every child and stops at the first token that is one of the six attribute operators;
    // returns null when none is present.
    for (PsiElement element : getChildren()) {
      if (element instanceof XmlToken) {
        final XmlToken token = (XmlToken)element;
        final IElementType type = token.getTokenType();
        if (type == CssElementTypes.CSS_EQ ||
            type == CssElementTypes.CSS_INCLUDES ||
            type == CssElementTypes.CSS_DASHMATCH ||
            type == CssElementTypes.CSS_BEGINS_WITH ||
            type == CssElementTypes.CSS_CONTAINS ||
            type == CssElementTypes.CSS_ENDS_WITH) {
          result = type;
          break;
        }
      }
    }
    return result;
  }

  @Override
  @Nullable
  public String getUnescapedValue() {
    String value = null;
    final PsiElement[] elements = getChildren();
    // Starts at index 1, so the first child, normally the operator, is never taken as the value.
    // Whitespace is skipped, a plain token yields its raw text, a string yields its unescaped
    // content, and any other element ends the scan with null.
    for (int i = 1; i < elements.length; i++) {
      final PsiElement element = elements[i];
      if (element instanceof XmlToken) {
        value = element.getText();
        break;
      } else if (element instanceof CssString) {
        value = ((CssString)element).getUnescapedValue();
        break;
      } else if (!(element instanceof PsiWhiteSpace)) {
        break;
      }
    }

    return value;
  }
}
