/*
 * Models the listener-container element. It combines the container settings of
 * ListenerContainerBaseType with a list of nested listener children. It adds two bean references,
 * checked by type: the Spring AMQP connection factory that feeds the container and a message
 * converter.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ListenerContainer extends EndpointDomBean, ListenerContainerBaseType, SpringRabbitDomElement {
  @NotNull
  List<Listener> getListeners();
  /**
   * The reference must resolve to the Spring AMQP connection factory type, the same type the admin
   * element requires.
   */
  @Convert(SpringBeanResolveConverter.class) @RequiredBeanType("org.springframework.amqp.rabbit.connection.ConnectionFactory")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getConnectionFactory();
  /**
   * Only beans assignable to Spring AMQP's MessageConverter are accepted here.
   */
  @RequiredBeanType("org.springframework.amqp.support.converter.MessageConverter") @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getMessageConverter();
}
