/*
 * Abstract DOM bean for the resource details service element, which reports the in-memory
 * protected resource details service class as its class name.
 */
package com.intellij.spring.security.model.xml.oauth1.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth1.ResourceDetailsService;

public abstract class ResourceDetailsServiceImpl extends DomSpringBeanImpl implements ResourceDetailsService {

  public String getClassName() {
    return "org.springframework.security.oauth.consumer.InMemoryProtectedResourceDetailsService";
  }

}
