package com.intellij.spring.integration.model.xml.mail;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Mail namespace.
 */
@Namespace("Spring Integration Mail namespace key")
public interface SpringIntegrationMailDomElement extends DomElement {
}
