package com.intellij.spring.integration.model.xml.core;

/**
 * A poller's cron trigger (before 2.1).
 */
public interface CronTrigger extends SpringIntegrationDomElement {
}
