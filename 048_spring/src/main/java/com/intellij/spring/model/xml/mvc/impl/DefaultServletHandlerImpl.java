/*
 * Gives the default-servlet-handler element the fixed bean class DefaultServletHttpRequestHandler;
 * every other method is left abstract for the DOM framework.
 */
package com.intellij.spring.model.xml.mvc.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.model.xml.mvc.DefaultServletHandler;

import org.jetbrains.annotations.Nullable;

public abstract class DefaultServletHandlerImpl extends DomSpringBeanImpl implements DefaultServletHandler {

  @Override
  @Nullable
  public String getClassName() {
    return "org.springframework.web.servlet.resource.DefaultServletHttpRequestHandler";
  }
}
