/*
 * Models a channel's dispatcher child. It takes subscriber attributes from
 * SubscribersAttributeGroup, reads load-balancer and failover values as LoadBalancer and
 * FailoverType, and holds a TaskExecutor bean reference.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Dispatcher extends SubscribersAttributeGroup, SpringIntegrationDomElement {
  @NotNull
  GenericAttributeValue<LoadBalancer> getLoadBalancer();

  @NotNull
  GenericAttributeValue<FailoverType> getFailover();

  /**
   * Resolved by bean name and restricted to TaskExecutor beans.
   */
  @NotNull
  @RequiredBeanType("org.springframework.core.task.TaskExecutor")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();
}
