/*
 * Reports MessageSelector as the class of the selector bean and leaves the other getters abstract.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

public abstract class SelectorImpl extends DomSpringBeanImpl implements Selector {

  public String getClassName() {
    return "org.springframework.integration.core.MessageSelector";
  }
}
