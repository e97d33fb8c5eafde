/*
 * Reports only the interceptor elements as this container's bean children, leaving out inline
 * beans and refs, and builds a new list on each call.
 */
package com.intellij.spring.model.xml.mvc.impl;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.mvc.Interceptors;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public abstract class InterceptorsImpl implements Interceptors {
  @Override
  @NotNull
  public Collection<DomSpringBean> getChildren() {
    return new ArrayList<DomSpringBean>(getInterceptors());
  }
}
