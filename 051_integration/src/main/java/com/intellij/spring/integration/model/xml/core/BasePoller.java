/*
 * Models a poller element. Timing can come from a fixed delay, a fixed rate, a cron expression, a
 * trigger bean or nested interval and cron trigger children, alongside receive and send timeouts
 * and a per-poll message limit. Bean-valued attributes are resolved by name through
 * SpringBeanResolveConverter and restricted to the @RequiredBeanType type. Child getters are
 * declared @NotNull, so callers check whether the XML holds a child with DomUtil.hasXml, as
 * ChannelImpl does.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface BasePoller extends SpringIntegrationDomElement {
  @NotNull
  GenericAttributeValue<Integer> getFixedDelay();

  /**
   * Refers to a PollerMetadata bean, resolved the same way as the other bean attributes.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.scheduling.PollerMetadata")
  GenericAttributeValue<SpringBeanPointer> getRef();

  @NotNull
  GenericAttributeValue<Integer> getFixedRate();

  @NotNull
  GenericAttributeValue<TimeUnit> getTimeUnit();

  @NotNull
  GenericAttributeValue<String> getCron();

  @NotNull
  @RequiredBeanType("org.springframework.scheduling.Trigger")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getTrigger();

  @NotNull
  GenericAttributeValue<Integer> getReceiveTimeout();

  @NotNull
  GenericAttributeValue<Integer> getSendTimeout();

  @NotNull
  GenericAttributeValue<Integer> getMaxMessagesPerPoll();

  @NotNull
  @RequiredBeanType("org.springframework.core.task.TaskExecutor")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  @NotNull
  IntervalTrigger getIntervalTrigger();

  @NotNull
  CronTrigger getCronTrigger();

  @NotNull
  Transactional getTransactional();

  @NotNull
  AdviceChain getAdviceChain();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getErrorChannel();

  @NotNull
  GenericAttributeValue<Boolean> getSynchronized();
}
