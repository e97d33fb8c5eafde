/*
 * Describes the attributes that router XML elements share: two bean references and plain timeout
 * and boolean flags, each read as a typed attribute value. Each bean attribute is resolved by name
 * through SpringBeanResolveConverter into a SpringBeanPointer and limited by @RequiredBeanType to
 * the listed type.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface AbstractRouterType {
  @NotNull
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getDefaultOutputChannel();

  @NotNull
  GenericAttributeValue<Integer> getTimeout();

  /**
   * Resolves to a bean that must be of the ChannelResolver type named in the annotation, not to a
   * channel.
   */
  @NotNull
  @RequiredBeanType("org.springframework.integration.support.channel.ChannelResolver")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getChannelResolver();

  @NotNull
  GenericAttributeValue<Boolean> getIgnoreSendFailures();

  @NotNull
  GenericAttributeValue<Boolean> getApplySequence();

  @NotNull
  GenericAttributeValue<Boolean> getResolutionRequired();
}
