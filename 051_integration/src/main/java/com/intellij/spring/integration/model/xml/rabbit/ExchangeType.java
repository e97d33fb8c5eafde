/*
 * Declares what every exchange element shares: a nested exchange-arguments child, a required name
 * attribute, and auto-delete and durable flags.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface ExchangeType extends EndpointDomBean {
  @NotNull
  ExchangeArguments getExchangeArguments();
  /**
   * The exchange Impl classes use this attribute as the bean name whenever it is written.
   */
  @NotNull
  @Required
  GenericAttributeValue<String> getName();
  @NotNull
  GenericAttributeValue<Boolean> getAutoDelete();
  @NotNull
  GenericAttributeValue<Boolean> getDurable();
}
