/*
 * Types each connection-factory element as a CachingConnectionFactory bean.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

import org.jetbrains.annotations.Nullable;

public abstract class ConnectionFactoryImpl extends DomSpringBeanImpl implements ConnectionFactory {
  @Nullable
  public String getClassName() {
    return "org.springframework.amqp.rabbit.connection.CachingConnectionFactory";
  }
}
