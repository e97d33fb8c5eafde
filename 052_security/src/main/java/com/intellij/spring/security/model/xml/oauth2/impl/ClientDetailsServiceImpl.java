/*
 * Models the client details service element as a Spring bean whose class is reported as the Spring
 * OAuth2 ClientDetailsService interface.
 */
package com.intellij.spring.security.model.xml.oauth2.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth2.ClientDetailsService;

public abstract class ClientDetailsServiceImpl extends DomSpringBeanImpl implements ClientDetailsService {

  public String getClassName() {
    return "org.springframework.security.oauth2.provider.ClientDetailsService";
  }

}
