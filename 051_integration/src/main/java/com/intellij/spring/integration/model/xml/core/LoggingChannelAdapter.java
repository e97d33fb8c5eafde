/*
 * Logging adapter built on ChannelAdapter, adding level, expression, a full-message flag, a logger
 * name and order.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface LoggingChannelAdapter extends ChannelAdapter {

  @NotNull
  GenericAttributeValue<Level> getLevel();

  @NotNull
  GenericAttributeValue<String> getExpression();

  @NotNull
  GenericAttributeValue<Boolean> getLogFullMessage();

  /**
   * logger-name may be left out, but an empty value is flagged when it is written.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getLoggerName();

  @NotNull
  GenericAttributeValue<Integer> getOrder();
}
