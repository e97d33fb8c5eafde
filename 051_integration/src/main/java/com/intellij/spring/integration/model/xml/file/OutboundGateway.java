/*
 * Extends the shared outbound file model with the request and reply channel references of a file
 * outbound gateway.
 */
package com.intellij.spring.integration.model.xml.file;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface OutboundGateway extends OutboundFileBase, EndpointDomBean {
  /**
   * The request channel must be present and resolve to a MessageChannel bean; the reply channel is
   * optional.
   */
  @Required
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  /**
   * The reply timeout is parsed as an integer value.
   */
  @NotNull GenericAttributeValue<Integer> getReplyTimeout();
}
