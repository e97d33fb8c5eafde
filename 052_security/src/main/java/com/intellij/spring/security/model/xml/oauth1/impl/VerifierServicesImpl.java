/*
 * Abstract DOM bean for the verifier services element, which reports the random value verifier
 * services class as its class name.
 */
package com.intellij.spring.security.model.xml.oauth1.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth1.VerifierServices;

public abstract class VerifierServicesImpl extends DomSpringBeanImpl implements VerifierServices {

  public String getClassName() {
    return "org.springframework.security.oauth.provider.verifier.RandomValueVerifierServices";
  }

}
