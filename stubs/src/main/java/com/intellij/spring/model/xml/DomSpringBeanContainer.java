// Stand-in for the Spring plug-in's XML element that holds beans: its child beans.
package com.intellij.spring.model.xml;

import java.util.Collection;

public interface DomSpringBeanContainer {
  Collection<DomSpringBean> getChildren();
}
