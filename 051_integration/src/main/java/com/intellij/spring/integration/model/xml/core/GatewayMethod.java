/*
 * Models one method child of a gateway. Its name is converted to a PsiMethod, it has payload text
 * and timeouts, and its request and reply channel references resolve to MessageChannel beans.
 * Header children are also listed.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.psi.PsiMethod;
import com.intellij.spring.integration.converters.GatewayMethodNameConverter;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface GatewayMethod extends SpringIntegrationDomElement {

  /**
   * GatewayMethodNameConverter does the conversion to a PsiMethod, and a name that cannot be
   * resolved gives a null value.
   */
  @Convert(value = GatewayMethodNameConverter.class)
  @NotNull
  GenericAttributeValue<PsiMethod> getName();

  @NotNull
  GenericAttributeValue<String> getPayloadExpression();

  @NotNull
  GenericAttributeValue<Integer> getRequestTimeout();

  @NotNull
  GenericAttributeValue<Integer> getReplyTimeout();

  /**
   * request-channel and reply-channel resolve only to MessageChannel beans, just as the channel
   * attributes on Gateway do.
   */
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  List<Header> getHeaders();
}
