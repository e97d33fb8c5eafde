/*
 * Models the authentication-manager element as both a security element and a Spring bean, and
 * gives it a display type name. It holds authentication provider children, one LDAP provider
 * child, a session controller reference kept as plain text, and an alias and a credential-erasure
 * flag that apply only from certain model versions.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.ide.presentation.Presentation;
import com.intellij.spring.model.converters.SpringBeanIdConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Referencing;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Presentation(typeName = "Authentication Manager")
public interface AuthenticationManager extends SpringSecurityDomElement, DomSpringBean {

  @NotNull
  GenericAttributeValue<String> getSessionControllerRef();

  @NotNull
  List<AuthenticationProvider> getAuthenticationProviders();

  /**
   * A single child rather than a list; the getter is NotNull, so an absent tag cannot be detected
   * by a null check.
   */
  @NotNull
  LdapAuthenticationProvider getLdapAuthenticationProvider();

  /**
   * From version 2.0; the alias may be left out, but if written it must not be empty, and as a
   * soft bean-id reference an unknown id is not marked as an error.
   */
  @NotNull
  @ModelVersion(SpringSecurityVersion.SpringSecurity_2_0)
  @Required(value = false, nonEmpty = true)
  @Referencing(value = SpringBeanIdConverter.class, soft=true)
  GenericAttributeValue<String> getAlias();

  /**
   * Applies only from model version 3.1.
   */
  @NotNull
  @ModelVersion(SpringSecurityVersion.SpringSecurity_3_1)
  GenericAttributeValue<Boolean> getEraseCredentials();
}
