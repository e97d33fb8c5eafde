// Stand-in for the Spring plug-in's list, set or array element: its values.
package com.intellij.spring.model.xml.beans;

import com.intellij.util.xml.DomElement;

import java.util.List;

public interface ListOrSet extends DomElement {
  List<SpringValue> getValues();
}
