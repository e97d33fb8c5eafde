/*
 * Reference over a quoted CSS string inside a font-family value. It resolves to its own element,
 * so it is never unresolved. Its range covers the text between the quotes, its canonical text is
 * the unescaped value, and its completions are the popular families for the enclosing term list.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.util.table.CssFontFamilyDescriptor;
import com.intellij.psi.css.reference.CssReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;

import org.jetbrains.annotations.NotNull;

public class CssFontFamilyReference extends PsiReferenceBase<CssString> implements CssReference {
  public CssFontFamilyReference(final CssString element) {
    super(element);
  }

  @Override
  @NotNull
  public String getUnresolvedMessagePattern() {
    return "Unknown font-family";
  }

  /**
   * Trims whitespace and the quotes; for ` "Arial" ` the start is 1 and the end is 7, giving the
   * range 2..7, which covers Arial. Text that is not quoted gets an empty range.
   */
  public TextRange calculateDefaultRangeInElement() {
    CssString element = getElement();
    String elementText = element.getText();
    if (elementText == null || !StringUtil.isQuotedString(elementText.trim())) {
      return TextRange.EMPTY_RANGE;
    }
    else {
      int startIndex = 0;
      int endIndex = elementText.length() - 1;
      while(startIndex < elementText.length() && Character.isWhitespace(elementText.charAt(startIndex))) {
        startIndex ++;
      }
      while(endIndex >= 0 && Character.isWhitespace(elementText.charAt(endIndex))) {
        endIndex --;
      }
      return TextRange.create(startIndex + 1, endIndex);
    }
  }

  @Override
  @NotNull
  public String getCanonicalText() {
    // Uses the unescaped value rather than the raw text under the range.
    return getElement().getUnescapedValue();
  }

  @Override
  public PsiElement resolve() {
    return getElement();
  }

  @Override
  @NotNull
  public Object[] getVariants() {
    CssTermList termList = PsiTreeUtil.getParentOfType(myElement, CssTermList.class);

    // Outside a term list there are no variants.
    if (termList != null) {
      return CssFontFamilyDescriptor.getPopularFontFamilies(myElement, termList);
    }

    return ArrayUtil.EMPTY_OBJECT_ARRAY;
  }
}
