package com.intellij.spring.integration.model.xml.http;

/**
 * A URI variable of an HTTP outbound endpoint.
 */
public interface UriVariable extends SpringIntegrationHttpDomElement {
}
