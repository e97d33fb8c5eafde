package com.intellij.spring.integration.model.xml.security;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Security namespace.
 */
@Namespace("Spring Integration Security namespace key")
public interface SpringIntegrationSecurityDomElement extends DomElement {
}
