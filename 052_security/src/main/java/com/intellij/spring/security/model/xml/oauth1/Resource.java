/*
 * Maps one protected resource entry. It covers the id, consumer key and secret, the three OAuth 1
 * endpoint URLs with their HTTP methods, signature and header options, and lists of extra
 * parameters and request headers as child tags.
 */
package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.spring.security.model.converters.SpringSecurityResourceConverter;
import com.intellij.util.net.HTTPMethod;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Referencing;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTagList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Resource extends SpringSecurityOAuth1DomElement {

  @NotNull
  @Required
  GenericAttributeValue<String> getId();

  @NotNull
  @Required
  GenericAttributeValue<String> getKey();

  @NotNull
  @Required
  GenericAttributeValue<String> getSecret();

  /**
   * Each of the three URL attributes is both required and a soft reference. Leaving one out is
   * reported, but text that resolves to no resource is not.
   */
  @NotNull
  @Required
  @Referencing(value = SpringSecurityResourceConverter.class, soft = true)
  GenericAttributeValue<String> getRequestTokenUrl();

  /**
   * Converted to HTTPMethod. No default is given here, so an absent attribute has a null value.
   */
  @NotNull
  GenericAttributeValue<HTTPMethod> getRequestTokenMethod();

  @NotNull
  @Required
  @Referencing(value = SpringSecurityResourceConverter.class, soft = true)
  GenericAttributeValue<String> getUserAuthorizationUrl();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getUserAuthorizationTokenParam();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getUserAuthorizationCallbackParam();

  @NotNull
  @Required
  @Referencing(value = SpringSecurityResourceConverter.class, soft = true)
  GenericAttributeValue<String> getAccessTokenUrl();

  @NotNull
  GenericAttributeValue<HTTPMethod> getAccessTokenMethod();

  @NotNull
  GenericAttributeValue<String> getSignatureMethod();

  @NotNull
  GenericAttributeValue<Boolean> getAcceptsAuthorizationHeader();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getAuthorizationHeaderRealm();

  @NotNull
  GenericAttributeValue<Boolean> getUse10a();

  /**
   * Collects sub-tags named exactly as the annotation string is spelled, so the XML must use that
   * same spelling.
   */
  @NotNull
  @SubTagList("addtionalParameter")
  List<AddtionalParameter> getAddtionalParameters();

  @NotNull
  @SubTagList("additionalRequestHeader")
  List<AdditionalRequestHeader> getAdditionalRequestHeaders();
}
