/*
 * Extends RefOnlyHeader with a literal value, which must be non-empty when given, and an
 * expression attribute with no such rule.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface RefOrValueHeader extends SpringIntegrationJmsDomElement, RefOnlyHeader{

  @NotNull @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getValue();

  @NotNull
  GenericAttributeValue<String> getExpression();
}
