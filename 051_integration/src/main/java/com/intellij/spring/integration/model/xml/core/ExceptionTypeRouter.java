/*
 * Exception-type router: a channel-resolving router that also carries the shared input/output
 * channel attributes.
 */
package com.intellij.spring.integration.model.xml.core;

public interface ExceptionTypeRouter extends SpringIntegrationDomElement, ChannelResolvingRouter, InputOutputChannelGroup {
}
