/*
 * Models a filter chain map element as a bean with no class name, named by
 * TypePresentationService's default type name for FilterChainMap, regardless of its attributes.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.ide.TypePresentationService;
import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.FilterChainMap;

public abstract class FilterChainMapImpl extends DomSpringBeanImpl implements FilterChainMap {
  public String getClassName() {
    return null;
  }

  public String getBeanName() {
    return TypePresentationService.getDefaultTypeName(FilterChainMap.class);
  }
}
