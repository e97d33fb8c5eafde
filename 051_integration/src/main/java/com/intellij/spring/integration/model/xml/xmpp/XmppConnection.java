/*
 * Models the XMPP connection element as a Spring bean in IntelliJ's DOM. Credentials and the host
 * are mandatory attributes. The service name and resource are optional but must not be empty.
 * Port, auto-startup and subscription mode are converted to typed values.
 */
package com.intellij.spring.integration.model.xml.xmpp;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface XmppConnection extends DomSpringBean, SpringIntegrationXmppDomElement {
  @NotNull
  @Required
  GenericAttributeValue<String> getUser();

  @NotNull
  GenericAttributeValue<Boolean> getAutoStartup();

  @NotNull
  @Required
  GenericAttributeValue<String> getPassword();

  @NotNull
  @Required
  GenericAttributeValue<String> getHost();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getServiceName();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getResource();

  /**
   * Read as an Integer, so text that is not a number fails conversion.
   */
  @NotNull
  GenericAttributeValue<Integer> getPort();

  @NotNull
  GenericAttributeValue<SubscriptionMode> getSubscriptionMode();
}
