/*
 * Reports MappedInterceptor as the bean class of every interceptor element; every other method is
 * left abstract for the DOM framework.
 */
package com.intellij.spring.model.xml.mvc.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.model.xml.mvc.Interceptor;

import org.jetbrains.annotations.Nullable;

public abstract class InterceptorImpl extends DomSpringBeanImpl implements Interceptor {

  @Override
  @Nullable
  public String getClassName() {
    return "org.springframework.web.servlet.handler.MappedInterceptor";
  }
}
