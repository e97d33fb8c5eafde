/*
 * Models the resource server element as a Spring bean whose class is reported as the servlet
 * Filter interface.
 */
package com.intellij.spring.security.model.xml.oauth2.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth2.ResourceServer;

public abstract class ResourceServerImpl extends DomSpringBeanImpl implements ResourceServer {

  public String getClassName() {
    return "javax.servlet.Filter";
  }

}
