package com.intellij.spring.integration.model.xml.rmi;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Rmi namespace.
 */
@Namespace("Spring Integration Rmi namespace key")
public interface SpringIntegrationRmiDomElement extends DomElement {
}
