/*
 * Maps the OAuth 1 consumer element of Spring Security XML as an IntelliJ DOM interface, with one
 * getter per attribute or child tag and the implementation supplied by the platform.
 * Bean-reference attributes are resolved through SpringBeanResolveConverter, each with the bean
 * class it is expected to point at. The failure page gets a soft resource reference instead.
 * Nothing is computed here: callers read values through the returned GenericAttributeValue objects
 * and the child list.
 */
package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.converters.SpringSecurityResourceConverter;
import com.intellij.spring.security.model.xml.PathType;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Referencing;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Consumer extends SpringSecurityOAuth1DomElement, DomSpringBean {

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.oauth.consumer.ProtectedResourceDetailsService")
  GenericAttributeValue<SpringBeanPointer> getResourceDetailsServiceRef();

  /**
   * Soft references let the page path resolve to a resource where possible, without flagging
   * unresolvable text as an error.
   */
  @NotNull
  @Referencing(value = SpringSecurityResourceConverter.class, soft = true)
  GenericAttributeValue<String> getOauthFailurePage();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.web.FilterChainProxy")
  GenericAttributeValue<SpringBeanPointer> getFilterChainRef();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.web.authentication.AuthenticationFailureHandler")
  GenericAttributeValue<SpringBeanPointer> getFailureHandlerRef();

  @NotNull
  GenericAttributeValue<PathType> getPathType();

  /**
   * Plain boolean flag with no converter or requirement, so an absent attribute reads as null
   * rather than false.
   */
  @NotNull
  GenericAttributeValue<Boolean> getLowercaseComparisons();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.oauth.consumer.OAuthConsumerSupport")
  GenericAttributeValue<SpringBeanPointer> getSupportRef();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.oauth.consumer.token.OAuthConsumerTokenServices")
  GenericAttributeValue<SpringBeanPointer> getTokenServicesRef();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.oauth.consumer.rememberme.OAuthRememberMeServices")
  GenericAttributeValue<SpringBeanPointer> getRememberMeServicesRef();

  @NotNull
  GenericAttributeValue<Boolean> getRequireAuthenticated();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.web.RedirectStrategy")
  GenericAttributeValue<SpringBeanPointer> getRedirectStrategyRef();

  /**
   * Child url elements in document order, or an empty list when the consumer has none.
   */
  @NotNull
  List<Url> getUrls();
}
