/*
 * Base for Channel elements. The bean class is always reported as MessageChannel, whatever
 * attributes the element sets.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

public abstract class ChannelImpl extends DomSpringBeanImpl implements Channel {
  @Override
  public String getClassName() {
    return "org.springframework.integration.MessageChannel";
  }
}
