/*
 * DOM view of the OAuth2 protected resource element, an identified Spring bean. The client id and
 * access token URI are required. The other string attributes are optional but must not be empty
 * when present, and the grant type and both authentication schemes are enum-valued.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.Identified;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface Resource extends SpringSecurityOAuth2DomElement, DomSpringBean, Identified {

  /**
   * Uses the same GrantType enum as the client definition's authorized grant types.
   */
  @NotNull
  GenericAttributeValue<GrantType> getType();

  @Required
  @NotNull
  GenericAttributeValue<String> getClientId();

  @Required
  @NotNull
  GenericAttributeValue<String> getAccessTokenUri();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getScope();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getClientSecret();

  /**
   * Two separate enums are used: ClientAuthenticationScheme here and AuthenticationScheme below.
   */
  @NotNull
  GenericAttributeValue<ClientAuthenticationScheme> getClientAuthenticationScheme();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getUserAuthorizationUri();

  @NotNull
  GenericAttributeValue<AuthenticationScheme> getAuthenticationScheme();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getTokenName();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getPreEstablishedRedirectUri();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getId();
}
