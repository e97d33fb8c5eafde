/*
 * Adds two attributes to BaseRouter: a default output channel, resolved by name to a
 * MessageChannel bean, and a resolution-required flag. AbstractRouterType declares the same pair
 * with the same annotations.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ChannelResolvingRouter extends BaseRouter {
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getDefaultOutputChannel();

  @NotNull
  GenericAttributeValue<Boolean> getResolutionRequired();
}
