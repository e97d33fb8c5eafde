package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration AMQP namespace.
 */
@Namespace("Spring Integration AMSQP namespace key")
public interface SpringIntegrationAmqpDomElement extends DomElement {
}
