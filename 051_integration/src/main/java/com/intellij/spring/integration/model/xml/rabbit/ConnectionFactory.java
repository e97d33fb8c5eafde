/*
 * Models the connection-factory element of the Rabbit namespace. It holds broker settings as plain
 * typed attributes: host, port, addresses, credentials, virtual host, channel cache size and
 * publisher confirm and return flags. It also holds two bean references, one to the underlying
 * client factory and one to an executor.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface ConnectionFactory extends EndpointDomBean, SpringRabbitDomElement {
  /**
   * With value false and nonEmpty true, the attribute may be left out, but if it is written it
   * must not be empty; the same rule applies to addresses, username, password and virtual host.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getHost();
  @NotNull
  GenericAttributeValue<Integer> getPort();
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getAddresses();
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getUsername();
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getPassword();
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getVirtualHost();
  @NotNull
  GenericAttributeValue<Integer> getChannelCacheSize();
  /**
   * This reference targets the RabbitMQ client's own ConnectionFactory type, unlike the
   * Spring-level factory that other elements reference.
   */
  @Convert(SpringBeanResolveConverter.class) @RequiredBeanType("com.rabbitmq.client.ConnectionFactory")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getConnectionFactory();
  /**
   * Accepts only beans assignable to java.util.concurrent.Executor.
   */
  @RequiredBeanType("java.util.concurrent.Executor") @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getExecutor();
  @NotNull
  GenericAttributeValue<Boolean> getPublisherConfirms();
  @NotNull
  GenericAttributeValue<Boolean> getPublisherReturns();
}
