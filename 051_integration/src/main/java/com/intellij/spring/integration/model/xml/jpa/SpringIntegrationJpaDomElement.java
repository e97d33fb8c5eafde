package com.intellij.spring.integration.model.xml.jpa;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Jpa namespace.
 */
@Namespace("Spring Integration Jpa namespace key")
public interface SpringIntegrationJpaDomElement extends DomElement {
}
