/*
 * Models the expression handler element as a Spring bean whose class is reported as the OAuth2
 * method security expression handler.
 */
package com.intellij.spring.security.model.xml.oauth2.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth2.ExpressionHandler;

public abstract class ExpressionHandlerImpl extends DomSpringBeanImpl implements ExpressionHandler {

  public String getClassName() {
    return "org.springframework.security.oauth2.provider.expression.OAuth2MethodSecurityExpressionHandler";
  }

}
