package com.intellij.spring.integration.model.xml.groovy;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Groovy namespace.
 */
@Namespace("Spring Integration Groovy namespace key")
public interface SpringIntegrationGroovyDomElement extends DomElement {
}
