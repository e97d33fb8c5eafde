/*
 * Marks a selector endpoint bean whose id attribute is redeclared as required.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface Selector extends EndpointDomBean, HandlerEndpoint {

  @Override
  @Required
  @NotNull
  GenericAttributeValue<String> getId();
}
