/*
 * Models an interceptor reference whose bean attribute is marked @Required, so the DOM layer flags
 * the element when the attribute is absent. The bean must resolve to a ChannelInterceptor bean.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface ChannelInterceptorRef extends SpringIntegrationDomElement {
  @NotNull
  @Required
  @RequiredBeanType("org.springframework.integration.channel.ChannelInterceptor")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getBean();
}
