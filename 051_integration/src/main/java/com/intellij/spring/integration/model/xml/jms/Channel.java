/*
 * Describes the JMS-backed channel element of a Spring Integration XML configuration as an
 * IntelliJ DOM model, where each getter maps one XML attribute or child element and the DOM
 * framework builds the implementation. Bean-reference attributes are turned into SpringBeanPointer
 * values by SpringBeanResolveConverter, and RequiredBeanType narrows the accepted targets to beans
 * of the listed type. JmsChannelImpl supplies the reported bean class, and PublishSubscribeChannel
 * extends this interface with topic attributes.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.psi.PsiClass;
import com.intellij.spring.integration.model.xml.core.ChannelInterceptors;
import com.intellij.spring.integration.model.xml.core.SubscribersAttributeGroup;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.ExtendClass;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface Channel extends DomSpringBean, SubscribersAttributeGroup, SpringIntegrationJmsDomElement {

  /**
   * Child element rather than an attribute; as a NotNull DOM getter it returns an element object
   * even when the XML has no interceptors.
   */
  @NotNull
  ChannelInterceptors getInterceptors();

  /**
   * The converter resolves the attribute text to a bean, and only beans of type javax.jms.Queue
   * are accepted as targets.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("javax.jms.Queue")
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getQueue();

  @NotNull
   GenericAttributeValue<Boolean> getMessageDriven();

  /**
   * Optional attribute that must not be empty when written; getSelector follows the same rule.
   */
  @NotNull @Required(value = false, nonEmpty = true)
   GenericAttributeValue<String> getQueueName();

  @RequiredBeanType("javax.jms.ConnectionFactory")
  @Convert(SpringBeanResolveConverter.class)
   @NotNull GenericAttributeValue<SpringBeanPointer> getConnectionFactory();

  @RequiredBeanType("org.springframework.jms.support.destination.DestinationResolver")
  @Convert(SpringBeanResolveConverter.class)
   @NotNull GenericAttributeValue<SpringBeanPointer> getDestinationResolver();

  @NotNull
  GenericAttributeValue<ContainerType> getContainerType();

  /**
   * Holds a class reference, not a bean, and the class must extend
   * AbstractMessageListenerContainer.
   */
  @ExtendClass("org.springframework.jms.listener.AbstractMessageListenerContainer")
  @NotNull
  GenericAttributeValue<PsiClass> getContainerClass();

  @NotNull
  GenericAttributeValue<Integer> getReceiveTimeout();

  /**
   * Two types are listed, so a bean that is either an Executor or a TaskExecutor passes the check.
   */
  @RequiredBeanType({"java.util.concurrent.Executor", "org.springframework.core.task.TaskExecutor"})
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  @RequiredBeanType("org.springframework.jms.support.converter.MessageConverter")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getMessageConverter();

  @RequiredBeanType("org.springframework.util.ErrorHandler")
  @Convert(SpringBeanResolveConverter.class)
   @NotNull
   GenericAttributeValue<SpringBeanPointer> getErrorHandler();

  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getSelector();

  /**
   * Enum-typed attribute, so only text matching one of its constants converts to a value;
   * Acknowledge below works the same way.
   */
  @NotNull
  GenericAttributeValue<Cache> getCache();

  @NotNull
   GenericAttributeValue<Acknowledge> getAcknowledge();

  @RequiredBeanType("org.springframework.transaction.PlatformTransactionManager")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getTransactionManager();

  @NotNull
   GenericAttributeValue<Integer> getConcurrency();

  @NotNull
  GenericAttributeValue<Integer> getPrefetch();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull
   GenericAttributeValue<Integer> getPhase();

  @NotNull
  GenericAttributeValue<Boolean> getDeliveryPersistent();

  @NotNull
  GenericAttributeValue<Integer> getTimeToLive();
  @NotNull
   GenericAttributeValue<Integer> getPriority();

  @NotNull
   GenericAttributeValue<Boolean> getExplicitQosEnabled();
}
