/*
 * Extends Channel with topic-based attributes for the publish-subscribe JMS channel, so it also
 * carries every queue, container and quality-of-service attribute of Channel.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface PublishSubscribeChannel extends SpringIntegrationJmsDomElement, Channel {

  /**
   * A Topic bean, or by getTopicName a non-empty name string.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("javax.jms.Topic")
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getTopic();

  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getTopicName();

  /**
   * Durable flag; client id and subscription name follow as optional non-empty strings.
   */
  @NotNull
  GenericAttributeValue<Boolean> getDurable();

  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getClientId();

  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getSubscription();
}
