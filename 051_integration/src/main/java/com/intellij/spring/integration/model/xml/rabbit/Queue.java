/*
 * Models the queue element: nested queue arguments, a name, auto-delete, exclusive and durable
 * flags, and a queue-arguments attribute that refers to a separate Map bean. QueueImpl uses the
 * name for the bean name, for renames and for aliases.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanIdConverter;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Referencing;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface Queue extends EndpointDomBean, SpringRabbitDomElement {
  @NotNull
  QueueArguments getQueueArguments();
  /**
   * Optional, but it must not be empty if written. The value is also a soft reference through the
   * bean-id converter, so an unresolved name is not reported as an error.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  @Referencing(value = SpringBeanIdConverter.class, soft = true)
  GenericAttributeValue<String> getName();
  @NotNull
  GenericAttributeValue<Boolean> getAutoDelete();
  @NotNull
  GenericAttributeValue<Boolean> getExclusive();
  @NotNull
  GenericAttributeValue<Boolean> getDurable();
  /**
   * The queue-arguments attribute is bound explicitly because the plain getter name already
   * returns the nested child element. The attribute instead refers to an existing Map bean.
   */
  @Convert(SpringBeanResolveConverter.class) @RequiredBeanType("java.util.Map") @Attribute("queue-arguments")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getQueueArgumentsAttribute();
}
