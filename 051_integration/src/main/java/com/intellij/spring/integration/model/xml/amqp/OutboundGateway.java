/*
 * Models the outbound AMQP gateway as an endpoint bean. It takes the outbound routing attributes
 * and adds request and reply channels, reply header mapping and a reply timeout.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface OutboundGateway extends OutboundType, EndpointDomBean {
  /**
   * Neither channel here is marked required, so both may be omitted, unlike the request channel on
   * InboundGateway.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getMappedReplyHeaders();

  /**
   * This is parsed as an Integer, so the timeout must be a whole number that fits in an int.
   */
  @NotNull
  GenericAttributeValue<Integer> getReplyTimeout();
}
