// Stand-in for the Spring plug-in's beans root element: its bean elements.
package com.intellij.spring.model.xml.beans;

import com.intellij.util.xml.DomElement;

import java.util.List;

public interface Beans extends DomElement {
  List<SpringBean> getBeans();
}
