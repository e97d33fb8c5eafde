package com.intellij.spring.integration.model.xml.ws;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration web services namespace.
 */
@Namespace("Spring Integration WS namespace key")
public interface SpringIntegrationWsDomElement extends DomElement {
}
