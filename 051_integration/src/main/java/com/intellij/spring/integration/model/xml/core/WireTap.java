/*
 * Models a wire tap with a mandatory channel reference, an optional selector bean and an integer
 * timeout.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface WireTap extends SpringIntegrationDomElement {

  /**
   * A wire tap without a channel attribute is flagged, and the value must name a MessageChannel
   * bean.
   */
  @NotNull
  @Required
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getChannel();

  /**
   * Optional, and only MessageSelector beans are resolved.
   */
  @NotNull
  @RequiredBeanType("org.springframework.integration.core.MessageSelector")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getSelector();

  /**
   * Parsed as an Integer, and this interface checks no range.
   */
  @NotNull
  GenericAttributeValue<Integer> getTimeout();
}
