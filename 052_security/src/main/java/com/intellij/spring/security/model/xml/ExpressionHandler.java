/*
 * Models the expression-handler element from version 3.0, whose single ref attribute points at the
 * bean that handles security expressions.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@ModelVersion(SpringSecurityVersion.SpringSecurity_3_0)
public interface ExpressionHandler extends SpringSecurityDomElement {

  /**
   * Resolved to a bean pointer, with valid targets limited to SecurityExpressionHandler beans by
   * the required type.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.access.expression.SecurityExpressionHandler")
  GenericAttributeValue<SpringBeanPointer> getRef();


}
