package com.intellij.spring.integration.model.xml.jms;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Jms namespace.
 */
@Namespace("Spring Integration Jms namespace key")
public interface SpringIntegrationJmsDomElement extends DomElement {
}
