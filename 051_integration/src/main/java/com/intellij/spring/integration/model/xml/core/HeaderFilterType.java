package com.intellij.spring.integration.model.xml.core;

/**
 * A header filter.
 */
public interface HeaderFilterType extends SpringIntegrationDomElement {
}
