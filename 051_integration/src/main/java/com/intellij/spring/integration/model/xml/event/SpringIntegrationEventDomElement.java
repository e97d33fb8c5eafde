package com.intellij.spring.integration.model.xml.event;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Event namespace.
 */
@Namespace("Spring Integration Event namespace key")
public interface SpringIntegrationEventDomElement extends DomElement {
}
