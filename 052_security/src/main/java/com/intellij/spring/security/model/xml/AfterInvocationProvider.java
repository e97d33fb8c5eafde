/*
 * Models the after-invocation-provider element, available from model version 3.1, whose only
 * attribute refers to a provider bean.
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

@ModelVersion(SpringSecurityVersion.SpringSecurity_3_1)
public interface AfterInvocationProvider extends SpringSecurityDomElement {
  /**
   * Converted to a bean pointer; the required bean type limits the beans it may point to to
   * AfterInvocationProvider beans.
   */
  @NotNull
  @RequiredBeanType("org.springframework.security.access.AfterInvocationProvider")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getRef();
}
