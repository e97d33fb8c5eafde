/*
 * DOM view of a JMX channel adapter that listens for notifications. It adds filter, handback and
 * send timeout attributes to the ones it takes from Adapter.
 */
package com.intellij.spring.integration.model.xml.jmx;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface NotificationListeningChannelAdapter extends SpringIntegrationJmxDomElement, Adapter {

  @NotNull GenericAttributeValue<String> getNotificationFilter();

  @NotNull GenericAttributeValue<String> getHandback();

  /**
   * Read as an Integer, so text that is not a number gives no value.
   */
  @NotNull GenericAttributeValue<Integer> getSendTimeout();

}
