/*
 * Extends the inbound adapter attributes with a reference to a listener container bean, inherited
 * by InboundGateway and MessageDrivenChannelAdapter.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface JmsMessageDrivenInboundAdapter extends JmsInboundAdapter {

  /**
   * Only beans assignable to AbstractMessageListenerContainer resolve here.
   */
  @RequiredBeanType("org.springframework.jms.listener.AbstractMessageListenerContainer")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
   GenericAttributeValue<SpringBeanPointer> getContainer();
}
