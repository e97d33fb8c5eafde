/*
 * Keeps a Phing target list as the raw string and turns it into one target reference per
 * comma-separated name, with surrounding whitespace trimmed. All references from one value share a
 * single ReferenceGroup. Ranges are shifted by the value's start inside the element, so they land
 * on the names in the file text.
 */
package com.jetbrains.php.phing.dom;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A value naming targets, comma-separated: one target reference a name, all in one group.
 */
public class PhingDomTargetReferenceConverter extends Converter<String> implements CustomReferenceConverter<String> {
  @Override
  public String fromString(String s, ConvertContext context) {
    return s;
  }

  @Override
  public String toString(String s, ConvertContext context) {
    return s;
  }

  @NotNull
  @Override
  public PsiReference[] createReferences(GenericDomValue<String> value, PsiElement element, ConvertContext context) {
    String text = value.getStringValue();
    // A value with no text yields no references.
    if (text == null) return PsiReference.EMPTY_ARRAY;
    // The value may not start at the element's first character, for example after an attribute's
    // opening quote, so every range is shifted by this offset.
    int offset = ElementManipulators.getValueTextRange(element).getStartOffset();
    PhingDomTargetReference.ReferenceGroup group = new PhingDomTargetReference.ReferenceGroup();
    List<PsiReference> references = new ArrayList<PsiReference>();
    int start = 0;
    // The loop runs while start <= length, so the part after the last comma is still read. For "a,
    // b" at offset 1, the first part gives range 1 to 2, the second is trimmed from " b" to give 4
    // to 5, and then start becomes 5 and the loop ends.
    while (start <= text.length()) {
      int end = text.indexOf(',', start);
      if (end < 0) end = text.length();
      int nameStart = start;
      int nameEnd = end;
      while (nameStart < nameEnd && Character.isWhitespace(text.charAt(nameStart))) nameStart++;
      while (nameEnd > nameStart && Character.isWhitespace(text.charAt(nameEnd - 1))) nameEnd--;
      // Empty or blank parts, as in "a,,b" or a trailing comma, produce no reference.
      if (nameEnd > nameStart) {
        references.add(new PhingDomTargetReference(element, new TextRange(offset + nameStart, offset + nameEnd), group));
      }
      start = end + 1;
    }
    return references.toArray(PsiReference.EMPTY_ARRAY);
  }
}
