/*
 * Models a splitter with input/output channels, expression or inner endpoint support, two boolean
 * flags and a delimiters string.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface Splitter extends InputOutputChannelGroup, ExpressionOrInnerEndpointDefinitionAware {

  @NotNull
  GenericAttributeValue<Boolean> getRequiresReply();

  @NotNull
  GenericAttributeValue<Boolean> getApplySequence();

  /**
   * The delimiters attribute may be left out, but it cannot be empty.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getDelimiters();
}
