// Stand-in for the Spring plug-in's base of DOM bean implementations: what DomSpringBean gives; a rename sets the id.
package com.intellij.spring.impl.model;

import com.intellij.spring.model.xml.DomSpringBean;

public abstract class DomSpringBeanImpl implements DomSpringBean {
  /** Renames the bean: its id. */
  public void setName(String newName) {
    getId().setStringValue(newName);
  }
}
