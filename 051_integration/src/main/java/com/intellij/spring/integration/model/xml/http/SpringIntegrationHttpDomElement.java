package com.intellij.spring.integration.model.xml.http;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Http namespace.
 */
@Namespace("Spring Integration Http namespace key")
public interface SpringIntegrationHttpDomElement extends DomElement {
}
