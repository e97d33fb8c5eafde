package com.intellij.spring.integration.model.xml.core;

/**
 * The interceptors of a channel.
 */
public interface ChannelInterceptors extends SpringIntegrationDomElement {
}
