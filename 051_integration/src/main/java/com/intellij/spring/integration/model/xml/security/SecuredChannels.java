/*
 * Models a secured-channels element that is both a security DOM element and an endpoint bean. It
 * names the authentication manager and the access decision manager as Spring bean references and
 * holds the access policy children.
 */
package com.intellij.spring.integration.model.xml.security;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SecuredChannels extends SpringIntegrationSecurityDomElement, EndpointDomBean {

  /**
   * Both manager attributes resolve through the Spring bean converter and are checked against the
   * given framework type.
   */
  @RequiredBeanType("org.springframework.security.authentication.AuthenticationManager")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getAuthenticationManager();

  @RequiredBeanType("org.springframework.security.access.AccessDecisionManager")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getAccessDecisionManager();

  /**
   * Marked required, so an element with no access policy children is reported.
   */
  @Required
  @NotNull
  List<AccessPolicy> getAccessPolicies();

}
