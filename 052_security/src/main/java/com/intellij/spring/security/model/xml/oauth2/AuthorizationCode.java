/*
 * DOM view of the authorization code grant element: a disabled flag and two bean references, each
 * resolved to a Spring bean and checked against a required type.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface AuthorizationCode extends SpringSecurityOAuth2DomElement {

  @NotNull
  GenericAttributeValue<Boolean> getDisabled();

  /**
   * Resolved by SpringBeanResolveConverter, and the target must be of the
   * AuthorizationCodeServices type.
   */
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.oauth2.provider.code.AuthorizationCodeServices")
  GenericAttributeValue<SpringBeanPointer> getAuthorizationCodeServicesRef();

  /**
   * Refers to an AccessTokenCache bean, the same type the client token cache reference requires.
   */
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.oauth2.client.filter.cache.AccessTokenCache")
  GenericAttributeValue<SpringBeanPointer> getClientTokenCacheRef();

}
