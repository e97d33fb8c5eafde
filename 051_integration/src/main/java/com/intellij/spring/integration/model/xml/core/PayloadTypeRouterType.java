package com.intellij.spring.integration.model.xml.core;

/**
 * A router by payload type.
 */
public interface PayloadTypeRouterType extends SpringIntegrationDomElement {
}
