/*
 * Abstract DOM bean for the token services element, which reports the in-memory provider token
 * services class as its class name.
 */
package com.intellij.spring.security.model.xml.oauth1.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth1.TokenServices;

public abstract class TokenServicesImpl extends DomSpringBeanImpl implements TokenServices {

  public String getClassName() {
    return "org.springframework.security.oauth.provider.token.InMemoryProviderTokenServices";
  }

}
