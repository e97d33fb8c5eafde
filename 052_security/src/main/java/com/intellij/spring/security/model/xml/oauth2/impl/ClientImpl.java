/*
 * Models the client element as a Spring bean whose class is reported as the servlet Filter
 * interface.
 */
package com.intellij.spring.security.model.xml.oauth2.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth2.Client;

public abstract class ClientImpl extends DomSpringBeanImpl implements Client {

  public String getClassName() {
    return "javax.servlet.Filter";
  }

}
