package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * A top-level poller: a bean, the global default where default is true.
 */
public interface Poller extends BasePoller, DomSpringBean {
  GenericAttributeValue<Boolean> getDefault();
}
