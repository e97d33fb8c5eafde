// Stand-in for the host's converter of delimited lists: the parts of the text (split at the delimiters) converted one by one, a reference for each part that resolves through the subclass.
package com.intellij.util.xml.converters;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.ResolvingConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public abstract class DelimitedListConverter<T> extends ResolvingConverter<List<T>> implements CustomReferenceConverter<List<T>> {
  private final String myDelimiters;

  public DelimitedListConverter(String delimiters) {
    myDelimiters = delimiters;
  }

  protected abstract T convertString(String string, ConvertContext context);

  protected abstract String toString(T t);

  protected abstract Object[] getReferenceVariants(ConvertContext context, GenericDomValue<List<T>> genericDomValue);

  protected abstract PsiElement resolveReference(T t, ConvertContext context);

  protected abstract String getUnresolvedMessage(String value);

  @Override
  public List<T> fromString(String s, ConvertContext context) {
    List<T> result = new ArrayList<>();
    for (StringTokenizer st = new StringTokenizer(s, myDelimiters); st.hasMoreTokens(); ) {
      String part = st.nextToken().trim();
      // This keeps nulls from convertString and throws on null text; the host's converter drops
      // null parts and gives null for null text.
      if (!part.isEmpty()) result.add(convertString(part, context));
    }
    return result;
  }

  @Override
  public String toString(List<T> list, ConvertContext context) {
    List<String> parts = new ArrayList<>();
    for (T t : list) parts.add(toString(t));
    // Joins on the first delimiter like the host, but writes a null part as "null", where the host
    // skips it.
    return String.join(myDelimiters.substring(0, 1), parts);
  }

  @Override
  public PsiReference[] createReferences(GenericDomValue<List<T>> value, PsiElement element, ConvertContext context) {
    String text = value.getStringValue();
    if (text == null) return PsiReference.EMPTY_ARRAY;
    int offset = ElementManipulators.getValueTextRange(element).getStartOffset();
    List<PsiReference> result = new ArrayList<>();
    int start = 0;
    for (StringTokenizer st = new StringTokenizer(text, myDelimiters, true); st.hasMoreTokens(); ) {
      String token = st.nextToken();
      String part = token.trim();
      if (!part.isEmpty() && myDelimiters.indexOf(token.charAt(0)) < 0) {
        int partStart = offset + start + token.indexOf(part);
        result.add(new PsiReferenceBase<PsiElement>(element, new TextRange(partStart, partStart + part.length())) {
          @Override
          public PsiElement resolve() {
            T t = convertString(getValue(), context);
            return t == null ? null : resolveReference(t, context);
          }

          @Override
          public Object[] getVariants() {
            return getReferenceVariants(context, value);
          }

          public String getUnresolvedMessagePattern() {
            return getUnresolvedMessage(getValue());
          }
        });
      }
      start += token.length();
    }
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }
}
