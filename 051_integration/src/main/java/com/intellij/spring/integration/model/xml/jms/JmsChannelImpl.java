/*
 * Base for Channel DOM beans; the framework implements the getters, and this class fixes the
 * reported bean class.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

public abstract class JmsChannelImpl extends DomSpringBeanImpl implements Channel {

  public String getClassName() {
    return "org.springframework.integration.MessageChannel";
  }
}
