/*
 * Maps the OAuth 1 provider element. It holds references to the consumer details, token, nonce,
 * verifier, support and authentication-handler beans, the three token endpoint URLs, and the pages
 * used after access is granted or authentication fails. Bean references go through
 * SpringBeanResolveConverter, each with an expected class name. URLs are soft resource references,
 * so unresolvable paths are not reported as errors. Getters return DOM value objects and never
 * null; an unset attribute only has a null value.
 */
package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.converters.SpringSecurityResourceConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Referencing;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface Provider extends SpringSecurityOAuth1DomElement, DomSpringBean {

  /**
   * Expected to name a bean of the given provider class, resolved by bean name through
   * SpringBeanResolveConverter.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.oauth.provider.ConsumerDetailsService")
  GenericAttributeValue<SpringBeanPointer> getConsumerDetailsServiceRef();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.oauth.provider.token.OAuthProviderTokenServices")
  GenericAttributeValue<SpringBeanPointer> getTokenServicesRef();

  /**
   * Endpoint URL. Like the other URL attributes here, it carries only a soft reference, so any
   * string is accepted without an error.
   */
  @NotNull
  @Referencing(value = SpringSecurityResourceConverter.class, soft = true)
  GenericAttributeValue<String> getRequestTokenUrl();

  @NotNull
  @Referencing(value = SpringSecurityResourceConverter.class, soft = true)
  GenericAttributeValue<String> getAuthenticateTokenUrl();

  @NotNull
  @Referencing(value = SpringSecurityResourceConverter.class, soft = true)
  GenericAttributeValue<String> getAccessTokenUrl();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.web.FilterChainProxy")
  GenericAttributeValue<SpringBeanPointer> getFilterChainRef();

  /**
   * Boolean flag with no converter or requirement, so leaving it out gives a null value, not
   * false.
   */
  @NotNull
  GenericAttributeValue<Boolean> getRequire10a();

  @NotNull
  @Referencing(value = SpringSecurityResourceConverter.class, soft = true)
  GenericAttributeValue<String> getAccessGrantedUrl();

  @NotNull
  @Referencing(value = SpringSecurityResourceConverter.class, soft = true)
  GenericAttributeValue<String> getAuthenticationFailedUrl();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.oauth.provider.nonce.OAuthNonceServices")
  GenericAttributeValue<SpringBeanPointer> getNonceServicesRef();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.oauth.provider.OAuthProviderSupport")
  GenericAttributeValue<SpringBeanPointer> getSupportRef();

  /**
   * Both parameter-name attributes are optional, but when present they must not be empty.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getTokenIdParam();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getCallbackUrlParam();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.oauth.provider.verifier.OAuthVerifierServices")
  GenericAttributeValue<SpringBeanPointer> getVerifierServicesRef();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.oauth.provider.OAuthAuthenticationHandler")
  GenericAttributeValue<SpringBeanPointer> getAuthHandlerRef();
}
