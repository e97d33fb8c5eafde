/*
 * Describes one header entry of a mail header enricher: its value comes from a literal, a
 * referenced bean or an expression, with a flag for replacing an existing header.
 */
package com.intellij.spring.integration.model.xml.mail;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface Header extends SpringIntegrationMailDomElement {
  /**
   * Optional, but when the attribute is written it must not be empty.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getValue();

  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRef();

  @NotNull
  GenericAttributeValue<String> getExpression();

  @NotNull
  GenericAttributeValue<Boolean> getOverwrite();
}
