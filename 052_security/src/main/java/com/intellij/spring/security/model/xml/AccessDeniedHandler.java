/*
 * Models the access-denied-handler element from model version 3.0 on, with one attribute naming a
 * handler bean and one naming an error page. The DOM framework implements the getters and uses the
 * annotations to convert and resolve the values.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.spring.security.model.converters.SpringSecurityResourceConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Referencing;

import org.jetbrains.annotations.NotNull;

@ModelVersion(SpringSecurityVersion.SpringSecurity_3_0)
public interface AccessDeniedHandler extends SpringSecurityDomElement {

  /**
   * The text is resolved to a bean pointer, and the required type limits the beans it may point to
   * to AccessDeniedHandler beans.
   */
  @NotNull
  @RequiredBeanType("org.springframework.security.web.access.AccessDeniedHandler")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getRef();

  /**
   * A soft reference, so an error page path that does not resolve to a resource is not reported as
   * an error.
   */
  @NotNull
  @Referencing(value = SpringSecurityResourceConverter.class, soft = true)
  GenericAttributeValue<String> getErrorPage();
}
