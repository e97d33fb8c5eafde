/*
 * Declares attributes that configure a message listener container: an acknowledge mode, consumer
 * counts, timing values and bean references for advice, error handling, task execution and
 * transactions. Number values are typed as Integer. Bean references are resolved from the
 * attribute text and checked against a required type.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.model.converters.SpringBeanListConverter;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ContainerOnlyAttributes {
  @NotNull
  GenericAttributeValue<AcknowledgeMode> getAcknowledgeMode();

  /**
   * Unlike the single-bean references in this interface, this one uses a list converter, so one
   * attribute can name several beans. Each named bean must be an Advice.
   */
  @Convert(SpringBeanListConverter.class)
  @RequiredBeanType("org.aopalliance.aop.Advice")
  @NotNull
  GenericAttributeValue<List<SpringBeanPointer>> getAdviceChain();

  /**
   * This is typed as Integer, so text such as 2.5 does not convert. The same holds for the phase,
   * prefetch, timeout, interval and tx-size values below.
   */
  @NotNull
  GenericAttributeValue<Integer> getConcurrentConsumers();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.util.ErrorHandler")
  GenericAttributeValue<SpringBeanPointer> getErrorHandler();

  @NotNull
  GenericAttributeValue<Boolean> getExposeListenerChannel();

  @NotNull
  GenericAttributeValue<Integer> getPhase();

  @NotNull
  GenericAttributeValue<Integer> getPrefetchCount();

  @NotNull
  GenericAttributeValue<Integer> getReceiveTimeout();

  @NotNull
  GenericAttributeValue<Integer> getRecoveryInterval();

  @NotNull
  GenericAttributeValue<Integer> getShutdownTimeout();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("java.util.concurrent.Executor")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.transaction.interceptor.TransactionAttribute")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTransactionAttribute();

  /**
   * Transactions take two separate references: an attribute bean just above and this manager bean,
   * which must be a PlatformTransactionManager.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.transaction.PlatformTransactionManager")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTransactionManager();

  @NotNull
  GenericAttributeValue<Integer> getTxSize();
}
