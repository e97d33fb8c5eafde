/*
 * Abstract DOM bean for the provider element, whose class name is always null.
 */
package com.intellij.spring.security.model.xml.oauth1.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth1.Provider;

public abstract class ProviderImpl extends DomSpringBeanImpl implements Provider {
  public String getClassName() {
    return null;
  }
}
