/*
 * Handles a salt-source user property attribute purely through references: the reference provider
 * builds them from the XML element, while conversion to and from a bean property always gives
 * null.
 */
package com.intellij.spring.security.model.xml.converters;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.beanProperties.BeanProperty;
import com.intellij.spring.security.references.SpringSecurityUserPropertyReferenceProvider;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.GenericDomValue;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SaltSourceUserPropertyConverter extends Converter<BeanProperty> implements CustomReferenceConverter<BeanProperty> {
  @NotNull
  public PsiReference[] createReferences(GenericDomValue<BeanProperty> value, PsiElement element, ConvertContext context) {
    // Only the element is passed on; the DOM value and context are not used, and a null array from
    // the provider ends in an IllegalStateException.
    final PsiReference[] references = SpringSecurityUserPropertyReferenceProvider.createReferences(element);
    if (references != null) return references;
    throw new IllegalStateException();
  }

  public BeanProperty fromString(@Nullable @NonNls String s, final ConvertContext context) {
    return null;
  }

  public String toString(@Nullable BeanProperty propertyName, final ConvertContext context) {
    return null;
  }
}
