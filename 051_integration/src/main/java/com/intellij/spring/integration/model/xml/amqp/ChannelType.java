/*
 * Gathers what plain and publish-subscribe AMQP channels share: the subscriber and
 * container/template attribute groups, an interceptors child element and an auto-startup flag.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.integration.model.xml.core.ChannelInterceptors;
import com.intellij.spring.integration.model.xml.core.SubscribersAttributeGroup;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ChannelType extends SpringIntegrationAmqpDomElement, SubscribersAttributeGroup, ContainerAndTemplateAttributes {
  @NotNull
  ChannelInterceptors getInterceptors();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();
}
