/*
 * Base for the mail transformers: it redeclares id and both channel attributes from the channel
 * owner so that each channel resolves to a MessageChannel bean reference.
 */
package com.intellij.spring.integration.model.xml.mail;

import com.intellij.spring.integration.model.xml.core.InputOutputChannelOwner;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Transformer extends InputOutputChannelOwner, SpringIntegrationMailDomElement {
  @Override
  @NotNull
  GenericAttributeValue<String> getId();

  /**
   * Input and output channels must name beans of the message channel type; other beans are not
   * accepted as a match.
   */
  @Override
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getInputChannel();

  @Override
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getOutputChannel();
}
