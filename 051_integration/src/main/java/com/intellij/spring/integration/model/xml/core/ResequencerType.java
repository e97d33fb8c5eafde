/*
 * Adds two settings to the correlating handler attributes: a comparator bean reference and a flag
 * for releasing partial sequences.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ResequencerType extends CorrelatingMessageHandlerType {

  /**
   * The converter resolves the attribute text to a bean pointer, and only java.util.Comparator
   * beans are accepted.
   */
  @NotNull
  @RequiredBeanType("java.util.Comparator")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getComparator();

  @NotNull
  GenericAttributeValue<Boolean> getReleasePartialSequences();
}
