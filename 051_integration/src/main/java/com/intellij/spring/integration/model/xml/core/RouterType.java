/*
 * Adds a channel resolver bean reference to channel-name routing and to expression or inner
 * endpoint definition support.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface RouterType extends ChannelNameResolvingRouter, ExpressionOrInnerEndpointDefinitionAware {

  /**
   * Two type names are listed, so a bean that matches either ChannelResolver type is accepted.
   */
  @NotNull
  @RequiredBeanType({"org.springframework.integration.core.ChannelResolver", "org.springframework.integration.support.channel.ChannelResolver"})
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getChannelResolver();
}
