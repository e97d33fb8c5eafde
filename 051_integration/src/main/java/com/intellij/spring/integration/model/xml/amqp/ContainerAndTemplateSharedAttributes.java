/*
 * Lists attributes valid on both container-style and template-style elements: a transacted flag
 * and two bean references. Each reference is resolved from the attribute text and checked against
 * a required bean type.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ContainerAndTemplateSharedAttributes {
  @NotNull
  GenericAttributeValue<Boolean> getChannelTransacted();

  /**
   * The text resolves to a bean pointer, and only beans of the Rabbit ConnectionFactory type are
   * accepted.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.amqp.rabbit.connection.ConnectionFactory")
  GenericAttributeValue<SpringBeanPointer> getConnectionFactory();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.amqp.rabbit.support.MessagePropertiesConverter")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getMessagePropertiesConverter();
}
