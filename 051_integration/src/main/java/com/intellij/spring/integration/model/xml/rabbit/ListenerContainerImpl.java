/*
 * Types each listener-container element as a SimpleMessageListenerContainer bean.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

import org.jetbrains.annotations.Nullable;

public abstract class ListenerContainerImpl extends DomSpringBeanImpl implements ListenerContainer {
  @Nullable
  public String getClassName() {
    return "org.springframework.amqp.rabbit.listener.SimpleMessageListenerContainer";
  }
}
