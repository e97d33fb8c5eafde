/*
 * DOM model of an async-support XML element: a task executor attribute resolved to a Spring bean,
 * an integer default timeout, and two nested interceptor sections.
 */
package com.intellij.spring.model.xml.mvc;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface AsyncSupport extends DomElement {
  /**
   * The executor text is resolved to a bean by SpringBeanResolveConverter, with AsyncTaskExecutor
   * given as the required bean type.
   */
  @RequiredBeanType(value = "org.springframework.core.task.AsyncTaskExecutor")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  @NotNull
  GenericAttributeValue<Integer> getDefaultTimeout();

  @NotNull
  CallableInterceptors getCallableInterceptors();

  @NotNull
  DeferredResultInterceptors getDeferredResultInterceptors();
}
