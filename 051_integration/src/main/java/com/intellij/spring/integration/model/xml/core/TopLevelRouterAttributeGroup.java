/*
 * Groups the attributes shared by top-level router beans: an auto-startup flag, an integer order
 * and an input channel reference. The input channel must resolve to a MessageChannel bean.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TopLevelRouterAttributeGroup extends DomSpringBean {

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  /**
   * Parsed as an Integer, and this interface declares no range or default.
   */
  @NotNull
  GenericAttributeValue<Integer> getOrder();

  /**
   * SpringBeanResolveConverter resolves the text to a bean pointer, and only MessageChannel beans
   * qualify.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getInputChannel();
}
