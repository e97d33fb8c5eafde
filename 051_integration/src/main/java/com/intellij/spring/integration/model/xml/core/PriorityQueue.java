/*
 * Priority queue settings: an integer capacity and an optional comparator bean.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface PriorityQueue extends SpringIntegrationDomElement {

  /**
   * Integer attribute, so text that is not an integer converts to a null value.
   */
  @NotNull
  GenericAttributeValue<Integer> getCapacity();

  /**
   * comparator must name a java.util.Comparator bean.
   */
  @RequiredBeanType("java.util.Comparator")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getComparator();

}
