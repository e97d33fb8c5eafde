package com.intellij.spring.integration.model.xml.core;

/**
 * A recipient-list router.
 */
public interface RecipientListRouterType extends SpringIntegrationDomElement {
}
