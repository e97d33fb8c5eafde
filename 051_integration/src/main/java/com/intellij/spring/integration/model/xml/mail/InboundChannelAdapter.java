/*
 * Models the polling inbound mail adapter, which adds to the shared mail attributes a protocol, a
 * nested poller element and a search-term strategy bean reference.
 */
package com.intellij.spring.integration.model.xml.mail;

import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface InboundChannelAdapter extends InboundMailAdapter {
  /**
   * Optional, but an empty protocol value is reported when the attribute is written.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getProtocol();

  @NotNull
  Poller getPoller();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.mail.SearchTermStrategy")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getSearchTermStrategy();
}
