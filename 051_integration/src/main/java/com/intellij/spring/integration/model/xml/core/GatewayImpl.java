/*
 * Reports the gateway bean's class as the raw text of service-interface, which is null when that
 * attribute is absent.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

public abstract class GatewayImpl extends DomSpringBeanImpl implements Gateway {

  @Override
  public String getClassName() {
    return getServiceInterface().getStringValue();
  }
}
