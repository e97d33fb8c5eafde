package com.intellij.spring.integration.model.xml.core;

/**
 * A poller's interval trigger (before 2.1).
 */
public interface IntervalTrigger extends SpringIntegrationDomElement {
}
