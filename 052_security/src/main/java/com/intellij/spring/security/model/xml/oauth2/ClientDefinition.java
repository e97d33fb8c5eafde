/*
 * DOM view of one client entry inside a client details service. It holds a required client id,
 * optional non-empty strings, grant types and authorities parsed by converters, and a token
 * validity.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.spring.security.model.xml.converters.SpringSecurityRolesConverter;
import com.intellij.spring.security.model.xml.oauth2.converters.AuthorizedGrantTypesConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ClientDefinition extends SpringSecurityOAuth2DomElement {

  /**
   * The only required attribute here, so a missing client id is reported.
   */
  @Required
  @NotNull
  GenericAttributeValue<String> getClientId();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getSecret();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getRedirectUri();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getResourceIds();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getScope();

  /**
   * AuthorizedGrantTypesConverter turns the attribute text into a list of GrantType values.
   */
  @Convert(AuthorizedGrantTypesConverter.class)
  @NotNull
  GenericAttributeValue<List<GrantType>> getAuthorizedGrantTypes();

  @Convert(SpringSecurityRolesConverter.class)
  @NotNull
  GenericAttributeValue<String> getAuthorities();

  /**
   * Has no NotNull or Required annotation, unlike the other getters.
   */
  GenericAttributeValue<Integer> getAccessTokenValidity();

}
