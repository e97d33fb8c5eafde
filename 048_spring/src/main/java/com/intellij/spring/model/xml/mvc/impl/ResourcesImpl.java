/*
 * Gives the resources element the fixed bean class ResourceHttpRequestHandler; every other method
 * is left abstract for the DOM framework.
 */
package com.intellij.spring.model.xml.mvc.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.model.xml.mvc.Resources;

import org.jetbrains.annotations.Nullable;

public abstract class ResourcesImpl extends DomSpringBeanImpl implements Resources {

  @Override
  @Nullable
  public String getClassName() {
    return "org.springframework.web.servlet.resource.ResourceHttpRequestHandler";
  }
}
