package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration namespace.
 */
@Namespace("Spring Integration namespace key")
public interface SpringIntegrationDomElement extends DomElement {
}
