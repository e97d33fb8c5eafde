// Stand-in for the Spring plug-in's ref element: the bean it names.
package com.intellij.spring.model.xml.beans;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;

public interface SpringRef extends DomElement {
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getBean();
}
