/*
 * Keeps the attribute text as a plain string, passing it through unchanged both ways, and attaches
 * references that link it to security expression root methods.
 */
package com.intellij.spring.security.model.xml.converters;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;

import org.jetbrains.annotations.NotNull;

public class SecurityExpressionRootMethodsConverter extends Converter<String> implements CustomReferenceConverter<String> {

  public String toString(final String s, final ConvertContext context) {
    return s;
  }

  public String fromString(final String s, final ConvertContext context) {
    return s;
  }

  @NotNull
  public PsiReference[] createReferences(GenericDomValue<String> genericDomValue, PsiElement element, ConvertContext context) {
    // References come from the raw string value rather than the converted one, together with the
    // element and the context's module; a null result from the helper is turned into an
    // IllegalStateException.
    final PsiReference[] references = SecurityExpressionRootMethodsUtil.createReferences(genericDomValue.getStringValue(),
                                                                                        element, context.getModule());
    if (references != null) return references;
    throw new IllegalStateException();
  }
}
