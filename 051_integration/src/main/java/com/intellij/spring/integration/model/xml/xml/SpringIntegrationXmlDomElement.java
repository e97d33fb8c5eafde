package com.intellij.spring.integration.model.xml.xml;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Xml namespace.
 */
@Namespace("Spring Integration Xml namespace key")
public interface SpringIntegrationXmlDomElement extends DomElement {
}
