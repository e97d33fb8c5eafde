/*
 * Models the Spring XML element for a Rabbit admin as a DOM endpoint bean. It exposes an
 * auto-startup flag and a connection-factory attribute that is resolved as a bean reference and
 * restricted to the Spring AMQP connection factory type.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Admin extends EndpointDomBean, SpringRabbitDomElement {
  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();
  /**
   * The resolved bean must match the Spring AMQP connection factory type, not the raw client
   * factory.
   */
  @Convert(SpringBeanResolveConverter.class) @RequiredBeanType("org.springframework.amqp.rabbit.connection.ConnectionFactory")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getConnectionFactory();
}
