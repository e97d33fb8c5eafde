/*
 * Reports AbstractServerConnectionFactory as the bean class of every connection factory element,
 * whatever its type or host attributes hold.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

public abstract class TcpConnectionFactoryImpl extends DomSpringBeanImpl implements TcpConnectionFactory {

  @Override
  public String getClassName() {
    return "org.springframework.integration.ip.tcp.connection.AbstractServerConnectionFactory";
  }
}
