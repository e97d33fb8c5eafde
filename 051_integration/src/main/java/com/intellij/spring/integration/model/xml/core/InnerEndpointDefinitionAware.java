package com.intellij.spring.integration.model.xml.core;

/**
 * An endpoint whose handler may be an inner bean.
 */
public interface InnerEndpointDefinitionAware extends HandlerEndpoint {
}
