package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * A header an inbound channel adapter sets.
 */
public interface HeaderSubElement extends SpringIntegrationDomElement {
  GenericAttributeValue<String> getName();
}
