/*
 * Publish-subscribe channel that joins the Channel and subscriber attributes with an executor, an
 * error handler and two flags.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface PublishSubscribeChannel extends SubscribersAttributeGroup, Channel {

  /**
   * task-executor must name a Spring TaskExecutor bean, and error-handler below must name a Spring
   * ErrorHandler bean.
   */
  @RequiredBeanType("org.springframework.core.task.TaskExecutor")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  @RequiredBeanType("org.springframework.util.ErrorHandler")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getErrorHandler();

  /**
   * ignore-failures and apply-sequence convert to Boolean, and any other text gives a null value.
   */
  @NotNull
  GenericAttributeValue<Boolean> getIgnoreFailures();

  @NotNull
  GenericAttributeValue<Boolean> getApplySequence();
}
