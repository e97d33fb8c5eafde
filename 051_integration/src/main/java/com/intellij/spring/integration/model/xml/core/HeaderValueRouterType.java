package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * A router by the value of a header.
 */
public interface HeaderValueRouterType extends SpringIntegrationDomElement {
  GenericAttributeValue<String> getHeaderName();
}
