/*
 * Gives each admin element the bean class RabbitAdmin, so the Spring model types it as that class.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

import org.jetbrains.annotations.Nullable;

public abstract class AdminImpl extends DomSpringBeanImpl implements Admin {
  @Nullable
  public String getClassName() {
    return "org.springframework.amqp.rabbit.core.RabbitAdmin";
  }
}
