/*
 * Abstract DOM bean for the OAuth1 expression handler element. It takes its bean name from its
 * interface and reports no class name.
 */
package com.intellij.spring.security.model.xml.oauth1.impl;

import com.intellij.ide.TypePresentationService;
import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth1.ExpressionHandler;

public abstract class ExpressionHandlerImpl extends DomSpringBeanImpl implements ExpressionHandler {
  @Override
  public String getBeanName() {
    return TypePresentationService.getDefaultTypeName(ExpressionHandler.class);
  }

  /**
   * Null, so this bean gives no class name.
   */
  public String getClassName() {
    return null;
  }
}
