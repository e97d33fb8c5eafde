/*
 * Adds acknowledge mode and an optional, non-empty message selector to the shared adapter
 * attributes for inbound elements.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface JmsInboundAdapter extends SpringIntegrationJmsDomElement, JmsAdapter {


  @NotNull
  GenericAttributeValue<Acknowledge> getAcknowledge();


  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getSelector();
}
