/*
 * Gives endpoint bean elements an empty-string class name for every element, rather than null.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

public abstract class EndpointDomSpringBeanImpl extends DomSpringBeanImpl implements EndpointDomBean {

  public String getClassName() {
    return "";
  }
}
