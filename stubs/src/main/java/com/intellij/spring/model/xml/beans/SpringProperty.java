// Stand-in for the Spring plug-in's property element: a value attribute or value sub-tag, or a list, set, array or map.
package com.intellij.spring.model.xml.beans;

import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.SubTag;

public interface SpringProperty extends SpringPropertyDefinition {
  @Attribute("value")
  GenericAttributeValue<String> getValueAttr();

  @SubTag("value")
  GenericDomValue<String> getValue();

  ListOrSet getList();

  ListOrSet getSet();

  ListOrSet getArray();

  SpringMap getMap();

  @Override
  default GenericDomValue<?> getValueElement() {
    return DomUtil.hasXml(getValueAttr()) ? getValueAttr() : getValue();
  }
}
