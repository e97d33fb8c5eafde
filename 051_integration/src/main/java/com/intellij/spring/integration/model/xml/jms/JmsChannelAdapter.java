/*
 * Adds the destination, pub-sub, header mapper, payload extraction and JmsTemplate attributes on
 * top of ChannelAdapterDomSpringBean for the inbound, message-driven and outbound JMS channel
 * adapters that extend it.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface JmsChannelAdapter extends ChannelAdapterDomSpringBean, SpringIntegrationJmsDomElement {


  /**
   * The destination can be a Destination bean here or, through getDestinationName, a name string
   * that is optional but never empty.
   */
  @RequiredBeanType("javax.jms.Destination")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getDestination();

  @Required(value = false, nonEmpty = true)
  @NotNull
   GenericAttributeValue<String> getDestinationName();


  @NotNull
   GenericAttributeValue<Boolean> getPubSubDomain();


  @RequiredBeanType("org.springframework.integration.jms.JmsHeaderMapper")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
    GenericAttributeValue<SpringBeanPointer> getHeaderMapper();


  @NotNull
   GenericAttributeValue<Boolean> getExtractPayload();

  /**
   * Reference to a JmsTemplate bean; the converter only accepts beans of that type.
   */
  @RequiredBeanType("org.springframework.jms.core.JmsTemplate")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
    GenericAttributeValue<SpringBeanPointer> getJmsTemplate();

}
