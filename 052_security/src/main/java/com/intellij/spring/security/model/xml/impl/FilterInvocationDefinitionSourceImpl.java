/*
 * Gives a filter-invocation-definition-source element a fixed bean class name, while naming is
 * inherited unchanged from DomSpringBeanImpl.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.FilterInvocationDefinitionSource;

public abstract class FilterInvocationDefinitionSourceImpl extends DomSpringBeanImpl implements FilterInvocationDefinitionSource {
  public String getClassName() {
    return "org.springframework.security.intercept.web.FilterInvocationDefinitionSource";
  }
}
