/*
 * Describes the DOM view of an inbound channel adapter element in the XML event namespace, whose
 * attributes are read as typed values. Bean references and class lists are resolved by converters
 * rather than kept as raw text.
 */
package com.intellij.spring.integration.model.xml.event;

import com.intellij.psi.PsiClass;
import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.model.converters.PsiClassListConverter;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.ExtendClass;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface InboundChannelAdapter extends SpringIntegrationEventDomElement, ChannelAdapterDomSpringBean {

  /**
   * Resolved as a reference to a Spring bean, which must be of the MessageChannel type.
   */
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getErrorChannel();

  /**
   * A list of class names converted to classes, each expected to extend ApplicationEvent.
   */
  @Convert(value = PsiClassListConverter.class)
  @ExtendClass("org.springframework.context.ApplicationEvent")
  @NotNull
  GenericAttributeValue<Collection<PsiClass>> getEventTypes();

  @NotNull
  GenericAttributeValue<String> getPayloadExpression();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();
}
