package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Rabbit namespace.
 */
@Namespace("Spring Rabbit namespace key")
public interface SpringRabbitDomElement extends DomElement {
}
