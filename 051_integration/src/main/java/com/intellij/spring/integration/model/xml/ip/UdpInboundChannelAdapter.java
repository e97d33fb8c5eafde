/*
 * The inbound UDP channel adapter element. It extends the UDP base with receive-side settings:
 * pool and buffer sizes, a multicast address, an executor, an error channel and host lookup.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface UdpInboundChannelAdapter extends SpringIntegrationIpDomElement, UdpAdapter {
  @NotNull
  GenericAttributeValue<Integer> getPoolSize();

  @NotNull
  GenericAttributeValue<Integer> getReceiveBufferSize();

  /**
   * The multicast address is plain text, so it is not validated as an address here. The multicast
   * flag itself comes from UdpAdapter.
   */
  @NotNull
  GenericAttributeValue<String> getMulticastAddress();

  /**
   * The executor and error channel are bean references checked against TaskExecutor and
   * MessageChannel respectively.
   */
  @RequiredBeanType("org.springframework.core.task.TaskExecutor")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getErrorChannel();

  @NotNull
  GenericAttributeValue<Boolean> getLookupHost();
}
