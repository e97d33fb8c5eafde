/*
 * Converts a comma-separated attribute value into a list of GrantType constants by matching each
 * piece against every constant's string value, and writes constants back as those same strings.
 * Completion offers the strings of all constants. A recognised piece resolves to the XML element
 * that holds it, not to a separate declaration.
 */
package com.intellij.spring.security.model.xml.oauth2.converters;

import com.intellij.openapi.util.Comparing;
import com.intellij.psi.PsiBundle;
import com.intellij.psi.PsiElement;
import com.intellij.spring.security.model.xml.oauth2.GrantType;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.converters.DelimitedListConverter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class AuthorizedGrantTypesConverter extends DelimitedListConverter<GrantType> {

  public AuthorizedGrantTypesConverter() {
    super(",");
  }

  @Override
  protected GrantType convertString(@Nullable String string, ConvertContext context) {
    // Linear scan over the enum: the first constant whose value equals the text wins, and text
    // that matches none yields null.
    for (GrantType grantType : GrantType.values()) {
      if (Comparing.strEqual(string, grantType.getValue())) {
        return grantType;
      }
    }
    return null;
  }

  @Override
  protected String toString(@Nullable GrantType grantType) {
    return grantType != null ? grantType.getValue() : null;
  }

  protected Object[] getReferenceVariants(ConvertContext context, GenericDomValue<List<GrantType>> genericDomValue) {
    return ContainerUtil.map2Array(GrantType.values(), new Function<GrantType, Object>() {
      @Override
      public Object fun(GrantType grantType) {
        return grantType.getValue();
      }
    });
  }

  @Override
  protected PsiElement resolveReference(@Nullable GrantType t, ConvertContext context) {
    // The target is the referencing XML element itself, whichever constant was parsed.
    return context.getReferenceXmlElement();
  }

  protected String getUnresolvedMessage(String value) {
    return PsiBundle.message("cannot.resolve.symbol", value);
  }
}
