/*
 * Models a delayer. It has a required default delay, a delay header name, and a scheduler and a
 * message store given by bean reference. It also has poller, transactional and advice-chain
 * children.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface DelayerType extends SpringIntegrationDomElement {
  @NotNull
  @Required
  GenericAttributeValue<Integer> getDefaultDelay();

  @NotNull
  GenericAttributeValue<String> getDelayHeaderName();

  /**
   * Accepts a bean of either listed type: ScheduledExecutorService or TaskScheduler.
   */
  @NotNull
  @RequiredBeanType({"java.util.concurrent.ScheduledExecutorService", "org.springframework.scheduling.TaskScheduler"})
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getScheduler();

  @NotNull
  @RequiredBeanType("org.springframework.integration.store.MessageStore")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getMessageStore();

  @NotNull
  GenericAttributeValue<Boolean> getWaitForTasksToCompleteOnShutdown();

  @NotNull
  BasePoller getPoller();

  @NotNull
  Transactional getTransactional();

  @NotNull
  AdviceChain getAdviceChain();
}
