/*
 * Declares a channel adapter as a Spring bean of MessageChannel type. Its channel attribute is
 * resolved by name to a MessageChannel bean.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@RequiredBeanType("org.springframework.integration.MessageChannel")
public interface ChannelAdapterDomSpringBean extends DomSpringBean {
  /**
   * ChannelAdapterDomSpringBeanImpl checks whether this attribute is written in the XML to decide
   * the bean's class name.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getChannel();
}
