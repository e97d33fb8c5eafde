package com.intellij.spring.integration.model.xml.jpa;

/**
 * A parameter of a JPA query.
 */
public interface Parameter extends SpringIntegrationJpaDomElement {
}
