/*
 * Models a custom filter element as a bean with no class name, named by TypePresentationService's
 * default type name for CustomFilter, so the name never depends on attributes.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.ide.TypePresentationService;
import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.CustomFilter;

public abstract class CustomFilterImpl extends DomSpringBeanImpl implements CustomFilter{
  public String getClassName() {
    return null;
  }

  public String getBeanName() {
    return TypePresentationService.getDefaultTypeName(CustomFilter.class);
  }
}
