/*
 * Describes the attributes that XMPP inbound adapters share. These are auto-startup, an error
 * channel, a header mapper and the list of request headers to map. The connection reference comes
 * from XmppChannelAdapterDomSpringBean. Bean references are resolved by SpringBeanResolveConverter
 * and checked against the @RequiredBeanType class.
 */
package com.intellij.spring.integration.model.xml.xmpp;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface XmppInboundAdapter extends XmppChannelAdapterDomSpringBean {
  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  /**
   * The referenced bean must be a MessageChannel.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getErrorChannel();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.xmpp.support.XmppHeaderMapper")
  GenericAttributeValue<SpringBeanPointer> getHeaderMapper();

  /**
   * A raw string that is not resolved to beans. It is optional, but an empty value is reported.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getMappedRequestHeaders();
}
