/*
 * Models the resource element as a Spring bean that reports no class name at all.
 */
package com.intellij.spring.security.model.xml.oauth2.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.oauth2.Resource;

public abstract class ResourceImpl extends DomSpringBeanImpl implements Resource {

  public String getClassName() {
    return null;
  }
}
