/*
 * Extends the Spring map element with an id attribute and a ref attribute that must resolve to a
 * bean of type java.util.Map.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.model.xml.beans.SpringMap;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface MapType extends SpringMap {
  @NotNull
  GenericAttributeValue<String> getId();
  /**
   * Only beans assignable to java.util.Map are accepted.
   */
  @Convert(SpringBeanResolveConverter.class) @RequiredBeanType("java.util.Map")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRef();
}
