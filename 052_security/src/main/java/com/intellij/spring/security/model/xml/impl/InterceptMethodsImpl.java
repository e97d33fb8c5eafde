/*
 * Models an intercept-methods element as a bean with no class name, named by
 * TypePresentationService's default type name for InterceptMethods, regardless of its attributes.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.ide.TypePresentationService;
import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.InterceptMethods;

public abstract class InterceptMethodsImpl extends DomSpringBeanImpl implements InterceptMethods{
  public String getBeanName() {
    return TypePresentationService.getDefaultTypeName(InterceptMethods.class);
  }

  public String getClassName() {
    return null;
  }
}
