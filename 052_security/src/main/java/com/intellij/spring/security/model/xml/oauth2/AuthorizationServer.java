/*
 * DOM view of the OAuth2 authorization server element, which is also a Spring bean. Reference
 * attributes go through SpringBeanResolveConverter and must point to beans of the type named by
 * RequiredBeanType. Plain string attributes may be left out, but if present they must not be
 * empty. Nested elements describe each grant type: authorization code, implicit, refresh token,
 * client credentials and password.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface AuthorizationServer extends SpringSecurityOAuth2DomElement, DomSpringBean {

  /**
   * Must resolve to a bean of the ClientDetailsService type.
   */
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.oauth2.provider.ClientDetailsService")
  GenericAttributeValue<SpringBeanPointer> getClientDetailsServiceRef();

  /**
   * Optional, but an empty value is reported because nonEmpty is set.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getTokenEndpointUrl();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getAuthorizationEndpointUrl();

  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.oauth2.provider.TokenGranter")
  GenericAttributeValue<SpringBeanPointer> getTokenGranterRef();

  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.web.RedirectStrategy")
  GenericAttributeValue<SpringBeanPointer> getRedirectStrategyRef();

  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.oauth2.provider.token.AuthorizationServerTokenServices")
  GenericAttributeValue<SpringBeanPointer> getTokenServicesRef();

  /**
   * Unlike the other ref attributes, this one is a plain string with no converter, so it is not
   * resolved to a bean.
   */
  @NotNull
  GenericAttributeValue<String> getSerializationServiceRef();

  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.oauth2.provider.approval.UserApprovalHandler")
  GenericAttributeValue<SpringBeanPointer> getUserApprovalHandlerRef();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getUserApprovalPage();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getApprovalParameterName();

  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.oauth2.provider.endpoint.RedirectResolver")
  GenericAttributeValue<SpringBeanPointer> getRedirectResolverRef();

  /**
   * Child getters are NotNull, so the DOM returns an element object even when the tag is absent in
   * the XML.
   */
  @NotNull
  AuthorizationCode getAuthorizationCode();

  @NotNull
  Implicit getImplicit();

  @NotNull
  RefreshToken getRefreshToken();

  @NotNull
  ClientCredentials getClientCredentials();

  @NotNull
  Password getPassword();

}
