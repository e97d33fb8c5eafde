/*
 * DOM view of the OAuth2 client element, a Spring bean that carries an id through Identified. Four
 * reference attributes resolve to beans of required types. The other attributes are flags, a path
 * type enum and an optional non-empty id, and nested url elements come back as a list.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.Identified;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.xml.PathType;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Client extends SpringSecurityOAuth2DomElement, DomSpringBean, Identified {

  /**
   * The resolved bean must be of the OAuth2ProtectedResourceDetailsService type.
   */
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.oauth2.client.resource.OAuth2ProtectedResourceDetailsService")
  GenericAttributeValue<SpringBeanPointer> getResourceDetailsServiceRef();

  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.oauth2.client.token.AccessTokenProvider")
  GenericAttributeValue<SpringBeanPointer> getTokenProviderRef();

  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.oauth2.client.filter.cache.AccessTokenCache")
  GenericAttributeValue<SpringBeanPointer> getTokenCacheRef();

  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.web.RedirectStrategy")
  GenericAttributeValue<SpringBeanPointer> getRedirectStrategyRef();

  @NotNull
  GenericAttributeValue<Boolean> getRedirectOnError();

  /**
   * The value is parsed into PathType constants, so the allowed values come from that enum.
   */
  @NotNull
  GenericAttributeValue<PathType> getPathType();

  @NotNull
  GenericAttributeValue<Boolean> getLowercaseComparisons();

  /**
   * Optional, but an empty id is reported.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getId();

  /**
   * Holds one entry per nested url element and is empty when there are none.
   */
  @NotNull
  List<Url> getUrls();

}
