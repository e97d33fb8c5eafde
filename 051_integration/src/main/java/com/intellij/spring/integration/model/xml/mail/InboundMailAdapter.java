/*
 * Holds the attributes common to the inbound mail adapters: how to connect (store URI, session,
 * mail properties, authenticator), how many messages to fetch, what to do with fetched messages,
 * startup, and a filter expression. The polling and IMAP idle adapters in this package extend it.
 */
package com.intellij.spring.integration.model.xml.mail;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface InboundMailAdapter extends ChannelAdapterDomSpringBean, SpringIntegrationMailDomElement {
  /**
   * May be omitted, yet must not be blank when present.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getStoreUri();

  @RequiredBeanType("javax.mail.Session")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getSession();

  @RequiredBeanType("java.util.Properties")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getJavaMailProperties();

  @RequiredBeanType("javax.mail.Authenticator")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getAuthenticator();

  @NotNull
  GenericAttributeValue<Integer> getMaxFetchSize();

  /**
   * Unlike the other attributes here, this one must be written on every adapter element.
   */
  @Required
  @NotNull
  GenericAttributeValue<Boolean> getShouldDeleteMessages();

  @NotNull
  GenericAttributeValue<Boolean> getShouldMarkMessagesAsRead();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull
  GenericAttributeValue<String> getMailFilterExpression();
}
