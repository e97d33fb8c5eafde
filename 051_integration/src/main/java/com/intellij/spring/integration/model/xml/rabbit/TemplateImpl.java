/*
 * Types each template element as a RabbitTemplate bean.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

import org.jetbrains.annotations.Nullable;

public abstract class TemplateImpl extends DomSpringBeanImpl implements Template {
  @Nullable
  public String getClassName() {
    return "org.springframework.amqp.rabbit.core.RabbitTemplate";
  }
}
