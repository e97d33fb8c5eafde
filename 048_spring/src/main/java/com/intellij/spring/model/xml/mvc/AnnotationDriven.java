package com.intellij.spring.model.xml.mvc;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.Namespace;

/**
 * mvc:annotation-driven: the handler adapter bean it declares, with its message converters, argument resolvers, return value
 * handlers and async support.
 */
@Namespace("Spring MVC namespace key")
public interface AnnotationDriven extends DomSpringBean {
  MessageConverters getMessageConverters();

  ArgumentResolvers getArgumentResolvers();

  ReturnValueHandlers getReturnValueHandlers();

  AsyncSupport getAsyncSupport();
}
