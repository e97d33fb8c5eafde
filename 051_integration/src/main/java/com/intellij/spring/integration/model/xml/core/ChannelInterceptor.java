/*
 * Models a channel interceptor element that can name its interceptor by a ref attribute or by a
 * nested bean, with pattern and order attributes.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ChannelInterceptor extends EndpointDomBean, SpringIntegrationDomElement {
  @NotNull
  GenericAttributeValue<String> getPattern();

  @NotNull
  GenericAttributeValue<Integer> getOrder();

  /**
   * Resolved by bean name and limited to beans of the ChannelInterceptor type named in the
   * annotation.
   */
  @NotNull
  @RequiredBeanType("org.springframework.integration.channel.ChannelInterceptor")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getRef();

  @NotNull
  SpringBean getBean();
}
