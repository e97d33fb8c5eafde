/*
 * Models a channel adapter that reads resources. It takes an optional filter bean, a resource
 * pattern, an optional pattern resolver bean and an integer send timeout.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface ResourceInboundChannelAdapter extends ChannelAdapter {

  /**
   * Limited to CollectionFilter beans, which are resolved from the attribute text by
   * SpringBeanResolveConverter.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.util.CollectionFilter")
  GenericAttributeValue<SpringBeanPointer> getFilter();

  /**
   * The pattern may be omitted, but an empty value is flagged.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getPattern();

  /**
   * Only ResourcePatternResolver beans are offered as candidates.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.core.io.support.ResourcePatternResolver")
  GenericAttributeValue<SpringBeanPointer> getPatternResolver();

  /**
   * Held as an Integer, and no unit or range is set in this interface.
   */
  @NotNull
  GenericAttributeValue<Integer> getSendTimeout();
}
