/*
 * Groups the integer-valued listener-container tuning attributes that InboundGateway,
 * MessageDrivenChannelAdapter and ReplyListener inherit, so each declares them once by extending
 * this interface.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface DmlcAttributeGroup {

  @NotNull
  GenericAttributeValue<Integer> getConcurrentConsumers();

  @NotNull
  GenericAttributeValue<Integer> getMaxConcurrentConsumers();

  @NotNull
  GenericAttributeValue<Integer> getMaxMessagesPerTask();

  @NotNull
  GenericAttributeValue<Integer> getRecoveryInterval();

  @NotNull
  GenericAttributeValue<Integer> getIdleConsumerLimit();

  @NotNull
  GenericAttributeValue<Integer> getIdleTaskExecutionLimit();

  @NotNull
  GenericAttributeValue<Integer> getCacheLevel();
}
