package com.intellij.spring.integration.model.xml.core;

/**
 * The advice chain of an outbound endpoint's request handler.
 */
public interface RequestHandlerAdviceChain extends SpringIntegrationDomElement {
}
