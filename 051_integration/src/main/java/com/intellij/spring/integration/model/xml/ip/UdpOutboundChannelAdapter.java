/*
 * The outbound UDP channel adapter element. It puts a destination host, acknowledgement settings,
 * time to live, order, an executor and an advice chain on top of the UDP adapter base.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface UdpOutboundChannelAdapter extends SpringIntegrationIpDomElement, UdpAdapter {

  @NotNull
  GenericAttributeValue<String> getHost();

  /**
   * The acknowledge flag and the ack host, port, timeout and minimum-ack count are separate
   * attributes. Nothing in this model ties them together, so each one is read independently.
   */
  @NotNull
  GenericAttributeValue<Boolean> getAcknowledge();

  @NotNull
  GenericAttributeValue<String> getAckHost();

  @NotNull
  GenericAttributeValue<Integer> getAckPort();

  @NotNull
  GenericAttributeValue<Integer> getAckTimeout();

  /**
   * The minimum acks for success and the time to live are Integer attributes converted from the
   * attribute text.
   */
  @NotNull
  GenericAttributeValue<Integer> getMinAcksForSuccess();

  @NotNull
  GenericAttributeValue<Integer> getTimeToLive();

  @NotNull
  GenericAttributeValue<Integer> getOrder();

  @RequiredBeanType("org.springframework.core.task.TaskExecutor")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  /**
   * The advice chain is a nested element, returned directly rather than wrapped as an attribute
   * value.
   */
  @NotNull
  RequestHandlerAdviceChain getRequestHandlerAdviceChain();
}
