package com.intellij.spring.integration.model.xml.core;

/**
 * A transactional sub-element.
 */
public interface Transactional extends TransactionalType, SpringIntegrationDomElement {
}
