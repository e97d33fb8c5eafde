/*
 * DOM view of a JMX adapter that publishes notifications. It adds a default notification type and
 * an advice chain child element to the Adapter attributes.
 */
package com.intellij.spring.integration.model.xml.jmx;

import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface NotificationPublishingChannelAdapter extends SpringIntegrationJmxDomElement, Adapter {

  /**
   * May be left out, but an empty value is flagged.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull GenericAttributeValue<String> getDefaultNotificationType();

  /**
   * A child element rather than an attribute, returned even when absent from the XML.
   */
  @NotNull RequestHandlerAdviceChain getRequestHandlerAdviceChain();

}
