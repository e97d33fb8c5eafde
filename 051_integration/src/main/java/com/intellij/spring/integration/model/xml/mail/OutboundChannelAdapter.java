/*
 * Models the outbound mail adapter: the mail sender is given as a bean reference, or host, port,
 * credentials and mail properties are set directly. It also carries startup, order, a nested
 * poller and a request-handler advice chain.
 */
package com.intellij.spring.integration.model.xml.mail;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface OutboundChannelAdapter extends ChannelAdapterDomSpringBean, SpringIntegrationMailDomElement {
  /**
   * Resolved to a bean and limited to the mail sender type named here.
   */
  @RequiredBeanType("org.springframework.mail.MailSender")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getMailSender();

  /**
   * Host, username and password share the same rule: optional, but never blank when written.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getHost();

  /**
   * Converted to an integer; text that does not parse yields no value.
   */
  @NotNull
  GenericAttributeValue<Integer> getPort();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getUsername();

  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getPassword();

  @RequiredBeanType("java.util.Properties")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getJavaMailProperties();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull
  GenericAttributeValue<Integer> getOrder();

  @NotNull
  Poller getPoller();

  @NotNull
  RequestHandlerAdviceChain getRequestHandlerAdviceChain();
}
