/*
 * Models a debug element as a bean without a class name, named by TypePresentationService's
 * default type name for Debug rather than by any attribute.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.ide.TypePresentationService;
import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.Debug;

public abstract class DebugImpl extends DomSpringBeanImpl implements Debug {
  public String getClassName() {
    return null;
  }

  public String getBeanName() {
    return TypePresentationService.getDefaultTypeName(Debug.class);
  }
}
