package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * A header of a gateway method or a publishing method.
 */
public interface Header extends SpringIntegrationDomElement {
  GenericAttributeValue<String> getName();

  GenericAttributeValue<String> getValue();

  GenericAttributeValue<String> getExpression();
}
