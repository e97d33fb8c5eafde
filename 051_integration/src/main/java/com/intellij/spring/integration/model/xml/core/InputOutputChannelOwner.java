/*
 * Input and output channel references for endpoint beans. Both attributes hold bean names that
 * SpringBeanResolveConverter turns into pointers, and only MessageChannel beans qualify.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface InputOutputChannelOwner extends EndpointDomBean {

  /**
   * The attribute object always exists, so an absent or unresolved name shows up as a null value,
   * not a null getter result.
   */
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getOutputChannel();

  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getInputChannel();
}
