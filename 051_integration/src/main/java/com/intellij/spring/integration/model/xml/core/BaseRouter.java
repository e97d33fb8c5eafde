package com.intellij.spring.integration.model.xml.core;

/**
 * A router.
 */
public interface BaseRouter extends SpringIntegrationDomElement {
}
