/*
 * Abstract DOM bean for the OAuth consumer element. It takes its bean name from its interface and
 * reports no class name.
 */
package com.intellij.spring.security.model.xml.oauth1.impl;

import com.intellij.ide.TypePresentationService;
import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth1.Consumer;

public abstract class ConsumerImpl extends DomSpringBeanImpl implements Consumer {
  @Override
  public String getBeanName() {
    return TypePresentationService.getDefaultTypeName(Consumer.class);
  }

  /**
   * Null, so this bean gives no class name.
   */
  public String getClassName() {
    return null;
  }
}
