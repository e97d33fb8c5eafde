/*
 * DOM view of the OAuth2 resource server element, an identified Spring bean with a resource id, a
 * token services reference and an optional non-empty id.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.Identified;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface ResourceServer extends SpringSecurityOAuth2DomElement, DomSpringBean, Identified {

  @NotNull
  GenericAttributeValue<String> getResourceId();

  /**
   * Needs a ResourceServerTokenServices bean, a different type from the
   * AuthorizationServerTokenServices the authorization server requires.
   */
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.oauth2.provider.token.ResourceServerTokenServices")
  GenericAttributeValue<SpringBeanPointer> getTokenServicesRef();

  /**
   * A plain string that is not resolved to a bean, as in AuthorizationServer.
   */
  @NotNull
  GenericAttributeValue<String> getSerializationServiceRef();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getId();
}
