/*
 * Models the attributes of a TCP connection factory element: type, host and port, socket options,
 * framing beans, threading and support beans. Every getter returns a GenericAttributeValue wrapper
 * marked @NotNull, so callers check the wrapper's value rather than testing it for null.
 * Attributes that name other beans pair SpringBeanResolveConverter with a RequiredBeanType. This
 * lets the IDE resolve the reference and check the bean's type. All other attributes convert to a
 * plain String, Integer, Boolean or the Type value.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TcpConnectionFactory extends EndpointDomBean, SpringIntegrationIpDomElement {

  /**
   * The type attribute converts to Type rather than staying as raw text.
   */
  @NotNull
  GenericAttributeValue<Type> getType();

  @NotNull
  GenericAttributeValue<String> getHost();

  /**
   * The port is an Integer, so text that does not parse as a number gives no converted value.
   */
  @NotNull
  GenericAttributeValue<Integer> getPort();

  @NotNull
  GenericAttributeValue<Boolean> getUsingNio();

  @NotNull
  GenericAttributeValue<Boolean> getSoKeepAlive();

  /**
   * Linger, like traffic class and backlog, is declared as a String, so its text is not converted
   * to a number by this model.
   */
  @NotNull
  GenericAttributeValue<String> getSoLinger();

  @NotNull
  GenericAttributeValue<Integer> getSoReceiveBufferSize();

  @NotNull
  GenericAttributeValue<Integer> getSoSendBufferSize();

  @NotNull
  GenericAttributeValue<Boolean> getSoTcpNoDelay();

  @NotNull
  GenericAttributeValue<Integer> getSoTimeout();

  @NotNull
  GenericAttributeValue<String> getSoTrafficClass();

  @NotNull
  GenericAttributeValue<Boolean> getUsingDirectBuffers();

  @NotNull
  GenericAttributeValue<Boolean> getSingleUse();

  /**
   * The serializer and deserializer are resolved separately, each against its own core interface.
   * One bean fits both only if it has both types.
   */
  @RequiredBeanType("org.springframework.core.serializer.Serializer")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getSerializer();

  @RequiredBeanType("org.springframework.core.serializer.Deserializer")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getDeserializer();

  @NotNull
  GenericAttributeValue<String> getLocalAddress();

  /**
   * The task executor reference must resolve to a TaskExecutor bean. The pool size below is a
   * separate plain integer.
   */
  @RequiredBeanType("org.springframework.core.task.TaskExecutor")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  @NotNull
  GenericAttributeValue<Integer> getPoolSize();

  /**
   * The interceptor chain must resolve to a TcpConnectionInterceptorFactoryChain bean.
   */
  @RequiredBeanType("org.springframework.integration.ip.tcp.connection.TcpConnectionInterceptorFactoryChain")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getInterceptorFactoryChain();

  @NotNull
  GenericAttributeValue<Boolean> getLookupHost();

  @NotNull
  GenericAttributeValue<Boolean> getApplySequence();

  /**
   * The backlog is kept as text, not an Integer, so it is not converted to a number here.
   */
  @NotNull
  GenericAttributeValue<String> getBacklog();

  /**
   * The three support attributes each resolve against their own TCP support type, so a bean of the
   * wrong support kind is rejected.
   */
  @RequiredBeanType("org.springframework.integration.ip.tcp.connection.support.TcpSSLContextSupport")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getSslContextSupport();

  @RequiredBeanType("org.springframework.integration.ip.tcp.connection.support.TcpSocketSupport")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getSocketSupport();

  @RequiredBeanType("org.springframework.integration.ip.tcp.connection.support.TcpSocketFactorySupport")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getSocketFactorySupport();

}
