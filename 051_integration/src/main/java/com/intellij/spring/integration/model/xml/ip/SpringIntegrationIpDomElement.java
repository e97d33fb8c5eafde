package com.intellij.spring.integration.model.xml.ip;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Ip namespace.
 */
@Namespace("Spring Integration IP namespace key")
public interface SpringIntegrationIpDomElement extends DomElement {
}
