/*
 * DOM view of the password grant element: a disabled flag plus a reference to the authentication
 * manager bean.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Password extends SpringSecurityOAuth2DomElement {

  @NotNull
  GenericAttributeValue<Boolean> getDisabled();

  /**
   * Resolved through SpringBeanResolveConverter to a bean that must be of the
   * AuthenticationManager type.
   */
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  @RequiredBeanType("org.springframework.security.authentication.AuthenticationManager")
  GenericAttributeValue<SpringBeanPointer> getAuthenticationManagerRef();

}
