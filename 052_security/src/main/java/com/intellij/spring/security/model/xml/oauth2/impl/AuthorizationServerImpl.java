/*
 * Models the authorization server element as a DOM Spring bean whose bean name is the type's
 * default presentation name and which gives no bean class name.
 */
package com.intellij.spring.security.model.xml.oauth2.impl;

import com.intellij.ide.TypePresentationService;
import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth2.AuthorizationServer;

public abstract class AuthorizationServerImpl extends DomSpringBeanImpl implements AuthorizationServer {

  public String getBeanName() {
    return TypePresentationService.getDefaultTypeName(AuthorizationServer.class);
  }

  public String getClassName() {
    return null;
  }
}
