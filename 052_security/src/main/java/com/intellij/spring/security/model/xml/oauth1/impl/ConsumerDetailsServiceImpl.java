/*
 * Abstract DOM bean for the consumer details service element, which reports a fixed class name.
 */
package com.intellij.spring.security.model.xml.oauth1.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth1.ConsumerDetailsService;

public abstract class ConsumerDetailsServiceImpl extends DomSpringBeanImpl implements ConsumerDetailsService {

  /**
   * Returns a constant and does not depend on any attribute.
   */
  public String getClassName() {
    return "org.springframework.security.oauth.provider.ConsumerDetailsService";
  }

}
