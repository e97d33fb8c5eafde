/*
 * Gives the annotation-driven element a fixed bean class name, AnnotationMethodHandlerAdapter;
 * every other method stays abstract for the DOM framework.
 */
package com.intellij.spring.model.xml.mvc.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.model.xml.mvc.AnnotationDriven;

import org.jetbrains.annotations.Nullable;

public abstract class AnnotationDrivenImpl extends DomSpringBeanImpl implements AnnotationDriven {

  @Override
  @Nullable
  public String getClassName() {
    return "org.springframework.web.servlet.mvc.annotation.AnnotationMethodHandlerAdapter";
  }
}
