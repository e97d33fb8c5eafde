/*
 * Gives the view-controller element the fixed bean class ParameterizableViewController; every
 * other method is left abstract for the DOM framework.
 */
package com.intellij.spring.model.xml.mvc.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.model.xml.mvc.ViewController;

import org.jetbrains.annotations.Nullable;

public abstract class ViewControllerImpl extends DomSpringBeanImpl implements ViewController {

  @Override
  @Nullable
  public String getClassName() {
    return "org.springframework.web.servlet.mvc.ParameterizableViewController";
  }
}
