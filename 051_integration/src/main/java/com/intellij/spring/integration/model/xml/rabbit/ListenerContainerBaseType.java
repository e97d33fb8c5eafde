/*
 * Declares the container settings shared by listener-container elements. Four attributes are bean
 * references, each restricted to a type: a task executor, an error handler, a transaction manager
 * and an advice chain. The others are typed plain values: the acknowledge mode, the
 * channel-transacted flag, concurrency, prefetch, transaction size, the requeue-rejected flag,
 * phase and auto-startup.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ListenerContainerBaseType extends DomSpringBean {
  /**
   * Two types are listed, so a bean of either Spring's TaskExecutor or the JDK Executor type is
   * accepted.
   */
  @RequiredBeanType({"org.springframework.core.task.TaskExecutor", "java.util.concurrent.Executor"}) @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();
  @RequiredBeanType("org.springframework.util.ErrorHandler") @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getErrorHandler();
  /**
   * The value is parsed into the Acknowledge type, so text that maps to none of its values does
   * not convert.
   */
  @NotNull
  GenericAttributeValue<Acknowledge> getAcknowledge();
  @RequiredBeanType("org.springframework.transaction.PlatformTransactionManager") @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTransactionManager();
  @NotNull
  GenericAttributeValue<Boolean> getChannelTransacted();
  /**
   * Concurrency, prefetch, transaction size and phase are parsed as integers, so non-numeric text
   * does not convert.
   */
  @NotNull
  GenericAttributeValue<Integer> getConcurrency();
  @NotNull
  GenericAttributeValue<Integer> getPrefetch();
  @NotNull
  GenericAttributeValue<Integer> getTransactionSize();
  @NotNull
  GenericAttributeValue<Boolean> getRequeueRejected();
  @NotNull
  GenericAttributeValue<Integer> getPhase();
  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();
  /**
   * The advice chain is given as a single reference to a bean of type java.util.Collection, not as
   * a list of advice beans.
   */
  @Convert(SpringBeanResolveConverter.class) @RequiredBeanType("java.util.Collection")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getAdviceChain();

}
