package com.intellij.spring.integration.model.xml.jmx;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Jmx namespace.
 */
@Namespace("Spring Integration Jmx namespace key")
public interface SpringIntegrationJmxDomElement extends DomElement {
}
